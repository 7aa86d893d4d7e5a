/*
 * Adapts an Android View to the Target interface, reporting its center and bounds in window
 * coordinates. Each call to getPoint or getBounds queries getLocationInWindow again, so results
 * follow the view if it moves. Before layout the sizes read as zero, so the point sits on the
 * view's top-left corner.
 */
package com.teltator.materialshowcaseview.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * View implementation of target
 */
public class ViewTarget implements Target {
    private final View mView;

    /**
     * Constructor
     *
     * @param view View to focus on
     */
    public ViewTarget(View view) {
        mView = view;
    }

    /**
     * Looks the view up by id in the activity's current content; findViewById returns null when no
     * view has that id, so the id must be in the layout.
     */
    public ViewTarget(int viewId, Activity activity) {
        mView = activity.findViewById(viewId);
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        // Center is the window offset plus half the size, and integer division drops a half pixel:
        // a 101-pixel-wide view at x 20 gives 20 + 50 = 70.
        int x = location[0] + mView.getWidth() / 2;
        int y = location[1] + mView.getHeight() / 2;
        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        // Uses measured sizes, unlike getPoint, which uses the laid-out width and height.
        return new Rect(location[0], location[1],
                location[0] + mView.getMeasuredWidth(),
                location[1] + mView.getMeasuredHeight());
    }

    public View getView() {
        return mView;
    }
}
