package androidx.navigation.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

/**
 * Stand-in for AndroidX AppBarConfiguration: the top-level destinations and the drawer that Up
 * opens at them.
 */
public class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;
    private final DrawerLayout drawerLayout;
    private final Object fallbackOnNavigateUpListener;

    /**
     * AndroidX builds this through AppBarConfiguration.Builder; its constructor there is not
     * public.
     */
    public AppBarConfiguration(Set<Integer> topLevelDestinations, DrawerLayout drawerLayout,
                               Object fallbackOnNavigateUpListener) {
        this.topLevelDestinations = topLevelDestinations;
        this.drawerLayout = drawerLayout;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public Object getFallbackOnNavigateUpListener() {
        return fallbackOnNavigateUpListener;
    }
}
