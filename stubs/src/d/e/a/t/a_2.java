// Stand-in for Glide's ApplicationVersionSignature: a key made of the package name and version.
package d.e.a.t;

import android.content.Context;
import android.content.pm.PackageManager;

import d.e.a.o.f_2;

public final class a_2 {
    private a_2() {
    }

    public static f_2 a(Context context) {
        String name = context.getPackageName();
        try {
            return new f_2(name + ":" + context.getPackageManager().getPackageInfo(name, 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return new f_2(name);
        }
    }
}
