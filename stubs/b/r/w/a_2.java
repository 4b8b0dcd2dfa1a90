package b.r.w;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

/**
 * Stand-in for AndroidX AppBarConfiguration (minified b.r.w.a_2): the top-level destinations and
 * the drawer that Up opens at them.
 */
public class a_2 {
    public final Set<Integer> a;
    public final DrawerLayout b;
    private final Object fallbackOnNavigateUpListener;

    public a_2(Set<Integer> topLevelDestinations, DrawerLayout drawer, Object fallbackOnNavigateUpListener,
               Object unused) {
        a = topLevelDestinations;
        b = drawer;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public Object a() {
        return fallbackOnNavigateUpListener;
    }
}
