package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompatActivity: a platform Activity whose support action bar is the
 * platform one, and whose Up press reaches onSupportNavigateUp().
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Platform ActionBar here; AndroidX returns its own ActionBar class.
        return getActionBar();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
