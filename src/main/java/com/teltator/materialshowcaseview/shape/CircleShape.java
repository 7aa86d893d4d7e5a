package com.teltator.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teltator.materialshowcaseview.target.Target;

/**
 * Circle around the target: half its larger side plus the padding, e.g. a 48x40 icon with 20
 * padding gives a radius of 44.
 */
public class CircleShape implements Shape {

    private int radius;
    private int padding;

    @Override
    public int getWidth() {
        return radius * 2;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void updateTarget(Target target) {
        Rect bounds = target.getBounds();
        radius = Math.max(bounds.width(), bounds.height()) / 2 + padding;
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int centerX, int centerY) {
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, eraser);
        }
    }

    @Override
    public int getTotalRadius() {
        return radius;
    }
}
