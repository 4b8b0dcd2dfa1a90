package b.r.w;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

import b.r.f_2;
import b.r.i;

/**
 * Stand-in for AndroidX NavigationUI's destination listener (minified b.r.w.c_2): checks the
 * drawer item of the current destination or of a graph above it.
 */
public class c_2 implements f_2.OnDestinationChangedListener {
    private final WeakReference<NavigationView> navigationView;

    public c_2(WeakReference<NavigationView> navigationView, f_2 controller) {
        this.navigationView = navigationView;
    }

    @Override
    public void a(f_2 controller, i destination, Bundle arguments) {
        NavigationView view = navigationView.get();
        if (view == null) {
            controller.n.remove(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            for (i node = destination; node != null; node = node.c_4) {
                if (node.d == item.getItemId()) {
                    item.setChecked(true);
                }
            }
        }
    }
}
