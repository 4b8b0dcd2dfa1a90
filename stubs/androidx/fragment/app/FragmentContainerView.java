package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX FragmentContainerView hosting a navigation graph: a FrameLayout that
 * keeps its app:navGraph resource for the NavController that shows destinations in it.
 */
public class FragmentContainerView extends FrameLayout {
    public final int navGraph;

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AndroidX keeps app:navGraph in its NavHostFragment, not in this view.
        navGraph = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0);
    }
}
