package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/**
 * Stand-in for the support library's RecyclerView under its shortened member names: makes and binds
 * one item view per adapter item and lays them out in the layout manager's number of columns.
 */
public class RecyclerView extends GridLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setColumnCount(layoutManager.spanCount);
    }

    public void setAdapter(a adapter) {
        removeAllViews();
        // This binds every item at once with no recycling, and unlike RecyclerView, later adapter
        // changes never show.
        for (int position = 0; position < adapter.a(); position++) {
            v holder = adapter.a(this);
            holder.position = position;
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    /** The adapter: a() counts the items, a(ViewGroup) makes a holder, a(v, int) binds it. */
    public abstract static class a {

        public abstract int a();

        public abstract v a(ViewGroup parent);

        public abstract void a(v holder, int position);

    }

    /** The view holder: d() is the position of the item it shows. */
    public abstract static class v {

        public final View itemView;
        int position;

        public v(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }

    }

}
