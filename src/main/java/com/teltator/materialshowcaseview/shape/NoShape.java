/*
 * Implements Shape as a do-nothing shape: width, height and total radius are always 0, and
 * setPadding, updateTarget and draw ignore their arguments, so nothing is drawn or erased around
 * the target.
 */
package com.teltator.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teltator.materialshowcaseview.target.Target;

/**
 * The no-shape.
 */
public class NoShape implements Shape {
    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setPadding(int padding) {
        // do nothing
    }

    @Override
    public void updateTarget(Target target) {
        // do nothing
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int x, int y) {
        // do nothing
    }

    @Override
    public int getTotalRadius() {
        return 0;
    }
}
