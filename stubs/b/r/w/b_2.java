package b.r.w;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import b.r.f_2;

/**
 * Stand-in for AndroidX NavigationUI's drawer listener (minified b.r.w.b_2): a tapped item goes to
 * the destination with the item's id.
 */
public class b_2 implements NavigationView.OnNavigationItemSelectedListener {
    private final f_2 controller;

    public b_2(f_2 controller, NavigationView navigationView) {
        this.controller = controller;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return controller.navigate(item.getItemId());
    }
}
