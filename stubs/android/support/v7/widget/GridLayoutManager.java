package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's grid layout manager: the number of columns a RecyclerView
 * lays its items out in.
 */
public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

}
