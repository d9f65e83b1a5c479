// Stand-in for AppCompat's androidx.appcompat.app.AppCompatActivity: a framework Activity whose toolbar is the action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    // The toolbar becomes the action bar; its up arrow goes to onNavigateUp.
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    // Subclasses go back here.
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp() || super.onNavigateUp();
    }
}
