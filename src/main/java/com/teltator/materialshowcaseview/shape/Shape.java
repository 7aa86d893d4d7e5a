package com.teltator.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teltator.materialshowcaseview.target.Target;

/**
 * Represents shape to draw around targeted view
 */
public interface Shape {

    /**
     * Return width of shape
     * @return width of shape
     */
    int getWidth();

    /**
     * Return height of shape
     * @return height of shape
     */
    int getHeight();

    /**
     * Sets padding around target view
     * @param padding Padding around target view
     */
    void setPadding(int padding);
    /**
     * Updates shape's target
     * @param target Target to update from
     */
    void updateTarget(Target target);

    /**
     * Draw a shape around target view
     *
     * @param canvas ShowcaseView's canvas
     * @param eraser paint for removing area around target view
     * @param centerX X-position of target view's center
     * @param centerY Y-position of target view's center
     */
    void draw(Canvas canvas, Paint eraser, int centerX, int centerY);

    /**
     * Radius of the area drawn around the target; NoShape returns 0, so callers must accept a zero
     * radius when nothing is cut out.
     */
    int getTotalRadius();
}
