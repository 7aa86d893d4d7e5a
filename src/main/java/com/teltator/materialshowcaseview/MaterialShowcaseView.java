package com.teltator.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltator.materialshowcaseview.shape.CircleShape;
import com.teltator.materialshowcaseview.shape.NoShape;
import com.teltator.materialshowcaseview.shape.RectangleShape;
import com.teltator.materialshowcaseview.shape.Shape;
import com.teltator.materialshowcaseview.target.ViewTarget;

/**
 * Full-screen overlay added to the activity's decor view: it dims the screen with the mask
 * colour, cuts a shape (circle by default) around the target view, shows a tooltip next to it
 * and an optional skip label. The target is followed on every layout pass, so it may be shown
 * before the target is laid out.
 */
public class MaterialShowcaseView extends FrameLayout implements View.OnTouchListener {

    private static final int DEFAULT_MASK_COLOUR = 0xDD000000;

    private ViewTarget target;
    private Shape shape = new CircleShape();
    private int shapePadding;
    private int maskColour = DEFAULT_MASK_COLOUR;
    private boolean dismissOnTouch;
    private ShowcaseTooltip toolTip;
    private ShowcaseTooltip.TooltipView tooltipView;
    private int tooltipMargin;
    private TextView skipButton;
    private IDetachedListener detachedListener;
    private boolean wasDismissed;
    private boolean wasSkipped;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int xPosition;
    private int yPosition;
    private final int[] ownLocation = new int[2];
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateTarget;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        setOnTouchListener(this);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float density = context.getResources().getDisplayMetrics().density;
        skipButton = new TextView(context);
        skipButton.setTextColor(Color.WHITE);
        int padding = Math.round(16 * density);
        skipButton.setPadding(padding, padding, padding, padding);
        skipButton.setVisibility(GONE);
        skipButton.setOnClickListener(v -> skip());
        addView(skipButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    void setDetachedListener(IDetachedListener detachedListener) {
        this.detachedListener = detachedListener;
    }

    /**
     * Adds the overlay on the next main-loop turn, after the caller's views are in place. A
     * target whose view was not found (null) is not shown: it is detached at once as dismissed.
     */
    void show(final Activity activity) {
        activity.getWindow().getDecorView().post(() -> {
            if (target == null || target.getView() == null) {
                wasDismissed = true;
                notifyDetached();
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    /**
     * Dismisses the overlay; a sequence then shows its next item.
     */
    public void hide() {
        wasDismissed = true;
        removeFromWindow();
    }

    /**
     * Removes the overlay and, in a sequence, ends the whole sequence.
     */
    private void skip() {
        wasSkipped = true;
        removeFromWindow();
    }

    private void removeFromWindow() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        notifyDetached();
    }

    private void notifyDetached() {
        if (detachedListener != null) {
            detachedListener.onShowcaseDetached(this, wasDismissed, wasSkipped);
            detachedListener = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Reads the target's place and size again; a change moves the cut-out and the tooltip. The
     * tooltip goes below a target in the upper half of the screen and above one in the lower
     * half, with the skip label in the opposite corner.
     */
    private void updateTarget() {
        if (target == null || getHeight() == 0) {
            return;
        }
        Point point = target.getPoint();
        getLocationInWindow(ownLocation);
        int x = point.x - ownLocation[0];
        int y = point.y - ownLocation[1];
        int oldWidth = shape.getWidth();
        int oldHeight = shape.getHeight();
        shape.updateTarget(target);
        if (x == xPosition && y == yPosition && oldWidth == shape.getWidth() && oldHeight == shape.getHeight()) {
            return;
        }
        xPosition = x;
        yPosition = y;

        boolean targetInUpperHalf = yPosition < getHeight() / 2;
        if (tooltipView != null && tooltipView.isArrowUp() != targetInUpperHalf) {
            tooltipView.setArrowUp(targetInUpperHalf);
        }
        LayoutParams skipParams = (LayoutParams) skipButton.getLayoutParams();
        skipParams.gravity = (targetInUpperHalf ? Gravity.BOTTOM : Gravity.TOP) | Gravity.END;
        skipButton.setLayoutParams(skipParams);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (tooltipView == null) {
            return;
        }
        int width = tooltipView.getMeasuredWidth();
        int height = tooltipView.getMeasuredHeight();
        LayoutParams params = (LayoutParams) tooltipView.getLayoutParams();
        int minLeft = params.leftMargin;
        int maxLeft = Math.max(minLeft, getWidth() - params.rightMargin - width);
        int tooltipLeft = Math.max(minLeft, Math.min(maxLeft, xPosition - width / 2));
        int tooltipTop = tooltipView.isArrowUp()
                ? yPosition + shape.getHeight() / 2 + tooltipMargin
                : yPosition - shape.getHeight() / 2 - tooltipMargin - height;
        tooltipView.layout(tooltipLeft, tooltipTop, tooltipLeft + width, tooltipTop + height);
        tooltipView.setArrowX(xPosition - tooltipLeft);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColour);
        shape.draw(canvas, eraser, xPosition, yPosition);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // Touches never reach the screen below while the overlay shows.
        return true;
    }

    /**
     * Builds a showcase; every setter returns the builder.
     */
    public static class Builder {

        private final MaterialShowcaseView showcaseView;
        private boolean rectangleShape;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target == null ? null : new ViewTarget(target);
            return this;
        }

        public Builder setToolTip(ShowcaseTooltip toolTip) {
            showcaseView.toolTip = toolTip;
            return this;
        }

        /**
         * Cut a rectangle (the target's bounds plus the shape padding) instead of a circle.
         */
        public Builder withRectangleShape() {
            rectangleShape = true;
            return this;
        }

        /**
         * Gap in pixels between the cut-out shape and the tooltip's arrow.
         */
        public Builder setTooltipMargin(int margin) {
            showcaseView.tooltipMargin = margin;
            return this;
        }

        /**
         * Space in pixels between the target and the edge of the cut-out shape.
         */
        public Builder setShapePadding(int padding) {
            showcaseView.shapePadding = padding;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * Label of the skip button, which ends the whole sequence; null or empty shows none.
         */
        public Builder setSkipText(String skipText) {
            showcaseView.skipButton.setText(skipText);
            showcaseView.skipButton.setVisibility(skipText == null || skipText.isEmpty() ? GONE : VISIBLE);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.maskColour = maskColour;
            return this;
        }

        public MaterialShowcaseView build() {
            MaterialShowcaseView view = showcaseView;
            if (view.target == null) {
                view.shape = new NoShape();
            } else if (rectangleShape) {
                view.shape = new RectangleShape();
            }
            view.shape.setPadding(view.shapePadding);
            if (view.toolTip != null) {
                view.tooltipView = view.toolTip.createView();
                int margin = Math.round(16 * view.getResources().getDisplayMetrics().density);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                view.addView(view.tooltipView, params);
            }
            return view;
        }
    }
}
