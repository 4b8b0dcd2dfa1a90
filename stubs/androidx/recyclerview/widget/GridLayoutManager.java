package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX GridLayoutManager: the number of columns RecyclerView lays rows in. */
public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
