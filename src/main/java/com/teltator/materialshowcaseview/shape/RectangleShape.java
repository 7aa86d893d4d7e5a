package com.teltator.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teltator.materialshowcaseview.target.Target;

/**
 * Rectangle the size of the target's bounds grown by the padding on every side.
 */
public class RectangleShape implements Shape {

    private int width;
    private int height;
    private int padding;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void updateTarget(Target target) {
        Rect bounds = target.getBounds();
        width = bounds.width() + padding * 2;
        height = bounds.height() + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int centerX, int centerY) {
        if (width > 0 && height > 0) {
            canvas.drawRect(centerX - width / 2f, centerY - height / 2f,
                    centerX + width / 2f, centerY + height / 2f, eraser);
        }
    }

    @Override
    public int getTotalRadius() {
        return Math.max(width, height) / 2;
    }
}
