// Stand-in for the AppCompat action bar: hands on to the framework ActionBar.
package c.b.k;

import android.app.ActionBar;

public class a {

    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    // setDisplayHomeAsUpEnabled
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    // setDisplayShowHomeEnabled
    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }
}
