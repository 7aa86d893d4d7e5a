package com.teltator.interfaces;

import android.view.View;

/**
 * interface used to handle clickable recycle view
 */
public interface RecycleViewListener {
    /**
     * position identifies the clicked row, and view is the view that was clicked.
     */
    void onRecycleViewItemClickListener(View view, int position);
}
