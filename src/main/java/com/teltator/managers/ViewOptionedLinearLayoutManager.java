package com.teltator.managers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * LayoutManager for ViewOptionedRecyclerView where is manage of view options columns(grid view or list view
 * modes)
 */
public abstract class ViewOptionedLinearLayoutManager extends LinearLayoutManager {
    /**
     * @return the number of columns used by the current view option
     */
    public abstract int getViewOptionsColumnsCount();

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public ViewOptionedLinearLayoutManager(Context context) {
        // Vertical orientation, not reversed.
        super(context);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be #HORIZONTAL or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public ViewOptionedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // LinearLayoutManager rejects any orientation other than HORIZONTAL or VERTICAL with an
        // IllegalArgumentException.
        super(context, orientation, reverseLayout);
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager". Defaults to vertical orientation.
     *
     * @param context      Current context, will be used to access resources.
     * @param attrs        AttributeSet containing orientation specification
     * @param defStyleAttr Default style attribute to be used for styling the View
     * @param defStyleRes  Default style resource to be used for styling the View
     */
    public ViewOptionedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // LinearLayoutManager reads orientation, reverseLayout and stackFromEnd from attrs; this
        // class adds nothing beyond the abstract column count.
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
