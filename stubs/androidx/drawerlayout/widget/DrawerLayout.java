package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX DrawerLayout: a FrameLayout whose child with a layout_gravity (start) is
 * the drawer, hidden at first, shown over the content by openDrawer(gravity) and hidden by
 * closeDrawer(gravity).
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawer(Gravity.START);
    }

    /** Opens the drawer. */
    public void openDrawer(int gravity) {
        // Visibility switch only; AndroidX slides the drawer in over a scrim.
        drawer(gravity).setVisibility(VISIBLE);
    }

    /** Closes the drawer. */
    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    private View drawer(int gravity) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Exact match only; AndroidX resolves START to LEFT or RIGHT.
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
    }
}
