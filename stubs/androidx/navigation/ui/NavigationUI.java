package androidx.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/** Stand-in for AndroidX NavigationUI's two listeners that tie a NavigationView to a NavController. */
public class NavigationUI {

    /** A tapped item goes to the destination with the item's id. */
    public static class NavigateOnItemSelected implements NavigationView.OnNavigationItemSelectedListener {
        private final NavController controller;

        public NavigateOnItemSelected(NavController controller, NavigationView navigationView) {
            this.controller = controller;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Only navigates; AndroidX's setupWithNavController also closes the drawer and pops up
            // to the start destination.
            return controller.navigate(item.getItemId());
        }
    }

    /** Checks the drawer item of the current destination or of a graph above it. */
    public static class CheckItemOnDestinationChanged implements NavController.OnDestinationChangedListener {
        private final WeakReference<NavigationView> navigationView;

        public CheckItemOnDestinationChanged(WeakReference<NavigationView> navigationView, NavController controller) {
            this.navigationView = navigationView;
        }

        @Override
        public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
            NavigationView view = navigationView.get();
            if (view == null) {
                controller.onDestinationChangedListeners.remove(this);
                return;
            }
            Menu menu = view.getMenu();
            for (int index = 0; index < menu.size(); index++) {
                MenuItem item = menu.getItem(index);
                for (NavDestination node = destination; node != null; node = node.parent) {
                    if (node.id == item.getItemId()) {
                        item.setChecked(true);
                    }
                }
            }
        }
    }
}
