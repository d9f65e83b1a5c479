// Stand-in for the AppCompat activity base: a framework Activity whose toolbar is the action bar.
package c.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class l extends Activity {

    // setSupportActionBar: the toolbar becomes the action bar; its up arrow goes to onNavigateUp.
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
    }

    // getSupportActionBar
    public a B() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    // onSupportNavigateUp: subclasses go back here.
    public boolean F() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return F() || super.onNavigateUp();
    }
}
