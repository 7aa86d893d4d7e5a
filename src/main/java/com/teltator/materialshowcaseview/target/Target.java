package com.teltator.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Something a showcase points at, in window coordinates.
 */
public interface Target {

    /**
     * Centre of the target.
     */
    Point getPoint();

    /**
     * Bounds of the target; their size decides the size of the shape cut around it.
     */
    Rect getBounds();
}
