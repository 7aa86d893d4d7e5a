package com.teltator.ui.custom;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a LinearLayoutManager list to an edge instead of the centre: Gravity.START / END for
 * horizontal rows (right-to-left aware), Gravity.TOP / BOTTOM for vertical lists. The item at that
 * edge snaps fully in when at least half of it shows, otherwise the next one does; once the list
 * end is fully visible nothing snaps, so the last items are not pulled back.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        boolean isRtl = isRtl(layoutManager);
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            boolean toLeft = (gravity == Gravity.START) != isRtl;
            out[0] = toLeft ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = gravity == Gravity.TOP ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        if (manager.canScrollHorizontally()) {
            return findEdgeView(manager, getHorizontalHelper(manager), gravity == Gravity.START);
        }
        return findEdgeView(manager, getVerticalHelper(manager), gravity == Gravity.TOP);
    }

    /**
     * fromStart: the edge where the adapter's first item sits (left, or right when RTL, or top).
     */
    private View findEdgeView(LinearLayoutManager manager, OrientationHelper helper, boolean fromStart) {
        int position = fromStart ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        int endPosition = fromStart ? manager.findLastCompletelyVisibleItemPosition()
                : manager.findFirstCompletelyVisibleItemPosition();
        if (endPosition == (fromStart ? manager.getItemCount() - 1 : 0)) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        // Left or top edge in coordinates, whichever way the list runs.
        boolean atLeftOrTop = fromStart != (isRtl(manager) && manager.canScrollHorizontally());
        int visible = atLeftOrTop ? helper.getDecoratedEnd(child) - helper.getStartAfterPadding()
                : helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (visible * 2 >= helper.getDecoratedMeasurement(child)) {
            return child;
        }
        return manager.findViewByPosition(fromStart ? position + 1 : position - 1);
    }

    /**
     * Read on every use: the direction is only resolved once the list is attached.
     */
    private boolean isRtl(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
