package com.teltator.materialshowcaseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text bubble of a showcase: a rounded box in the given colour with an arrow pointing at the
 * target. Built fluently, e.g. ShowcaseTooltip.build(activity).corner(30).textColor(WHITE)
 * .text("...").color(BLACK); MaterialShowcaseView places it above or below the target.
 */
public class ShowcaseTooltip {

    private final Context context;
    private int corner;
    private int textColor = Color.WHITE;
    private int color = Color.BLACK;
    private String text;

    private ShowcaseTooltip(Context context) {
        this.context = context;
    }

    public static ShowcaseTooltip build(Context context) {
        return new ShowcaseTooltip(context);
    }

    /**
     * Corner radius of the box in pixels.
     */
    public ShowcaseTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ShowcaseTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ShowcaseTooltip text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Fill colour of the box and its arrow.
     */
    public ShowcaseTooltip color(int color) {
        this.color = color;
        return this;
    }

    TooltipView createView() {
        TooltipView view = new TooltipView(context, corner, color);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    /**
     * The bubble. The arrow takes a band above the box (pointing up at a target above) or below
     * it; setArrow moves it.
     */
    static class TooltipView extends TextView {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF box = new RectF();
        private final float corner;
        private final int arrowSize;
        private final int paddingHorizontal;
        private final int paddingVertical;
        private boolean arrowUp = true;
        private float arrowX;

        TooltipView(Context context, float corner, int color) {
            super(context);
            this.corner = corner;
            paint.setColor(color);
            float density = context.getResources().getDisplayMetrics().density;
            arrowSize = Math.round(10 * density);
            paddingHorizontal = Math.round(16 * density);
            paddingVertical = Math.round(10 * density);
            setArrowUp(true);
        }

        void setArrowUp(boolean arrowUp) {
            this.arrowUp = arrowUp;
            setPadding(paddingHorizontal, paddingVertical + (arrowUp ? arrowSize : 0),
                    paddingHorizontal, paddingVertical + (arrowUp ? 0 : arrowSize));
        }

        boolean isArrowUp() {
            return arrowUp;
        }

        int getArrowSize() {
            return arrowSize;
        }

        /**
         * x of the arrow tip in this view's coordinates; kept clear of the rounded corners.
         */
        void setArrowX(float x) {
            float min = Math.min(corner + arrowSize, getWidth() / 2f);
            arrowX = Math.max(min, Math.min(getWidth() - min, x));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = arrowUp ? arrowSize : 0;
            float bottom = getHeight() - (arrowUp ? 0 : arrowSize);
            box.set(0, top, getWidth(), bottom);
            path.reset();
            path.addRoundRect(box, corner, corner, Path.Direction.CW);
            if (arrowUp) {
                path.moveTo(arrowX - arrowSize, top);
                path.lineTo(arrowX, 0);
                path.lineTo(arrowX + arrowSize, top);
            } else {
                path.moveTo(arrowX - arrowSize, bottom);
                path.lineTo(arrowX, getHeight());
                path.lineTo(arrowX + arrowSize, bottom);
            }
            path.close();
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }
}
