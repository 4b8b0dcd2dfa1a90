package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompatActivity: a platform Activity whose support action bar is the
 * platform one, and whose Up press reaches p() (minified onSupportNavigateUp).
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public boolean p() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return p();
    }
}
