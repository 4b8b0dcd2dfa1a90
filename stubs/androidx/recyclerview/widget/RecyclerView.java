package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for AndroidX RecyclerView: a ScrollView that makes and binds one row view per adapter
 * item, in the layout manager's columns (one without a manager). notifyDataSetChanged() rebuilds
 * the rows on the next layout pass, as the real one does, not inside the call.
 */
public class RecyclerView extends ScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        final int spanCount;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    private final LinearLayout rows;
    private Adapter adapter;
    private int spanCount = 1;
    private boolean stale;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        spanCount = layoutManager.spanCount;
        dataChanged();
    }

    private void dataChanged() {
        stale = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stale && adapter != null) {
            stale = false;
            bindRows();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void bindRows() {
        rows.removeAllViews();
        LinearLayout line = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % spanCount == 0) {
                line = new LinearLayout(getContext());
                line.setWeightSum(spanCount);
                rows.addView(line);
            }
            // One new holder per item on every rebuild, always view type 0, parented to the row
            // LinearLayout; AndroidX recycles holders, binds only visible items, asks
            // getItemViewType and passes itself as parent.
            ViewHolder holder = adapter.onCreateViewHolder(line, 0);
            adapter.onBindViewHolder(holder, position);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            line.addView(holder.itemView);
        }
    }
}
