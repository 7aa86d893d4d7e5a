/*
 * Stand-in for io.apptik.widget:multislider (not served by any registry here): only 1.2 is served,
 * and it lacks getMin()/getMax(). A range slider with two thumbs between min and max: it draws the
 * track, the part between the thumbs and the thumbs; dragging the thumb nearest the touch changes
 * its value and calls the OnThumbValueChangeListener.
 */
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    /**
     * One handle of the slider. Its value stays within min..max and between its neighbours'
     * values.
     */
    public class Thumb {

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            int index = thumbs.indexOf(this);
            int lower = index > 0 ? thumbs.get(index - 1).value : min;
            int upper = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
            changeValue(this, Math.max(lower, Math.min(upper, value)));
        }
    }

    private static final int THUMB_COUNT = 2;

    private int min = 0;
    private int max = 100;
    private final List<Thumb> thumbs = new ArrayList<>();
    private OnThumbValueChangeListener onThumbValueChangeListener;
    private Thumb draggedThumb;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;

        trackPaint.setColor(0xFFCCCCCC);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // The range and the thumbs take the theme's accent colour.
        rangePaint.setColor(0xFF3F51B5);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT)
            rangePaint.setColor(accent.data);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);

        for (int i = 0; i < THUMB_COUNT; i++) {
            Thumb thumb = new Thumb();
            thumb.value = i == 0 ? min : max;
            thumbs.add(thumb);
        }
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Sets the lowest value. moveFirstThumb puts the first thumb on it; clampThumbs pulls every
     * thumb into the new range.
     */
    public void setMin(int min, boolean moveFirstThumb, boolean clampThumbs) {
        this.min = min;
        if (max < min)
            max = min;
        if (clampThumbs)
            clampThumbs();
        if (moveFirstThumb)
            changeValue(thumbs.get(0), min);
        invalidate();
    }

    /**
     * Sets the highest value. moveLastThumb puts the last thumb on it; clampThumbs pulls every
     * thumb into the new range.
     */
    public void setMax(int max, boolean moveLastThumb, boolean clampThumbs) {
        this.max = max;
        if (min > max)
            min = max;
        if (clampThumbs)
            clampThumbs();
        if (moveLastThumb)
            changeValue(thumbs.get(thumbs.size() - 1), max);
        invalidate();
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        onThumbValueChangeListener = listener;
    }

    private void clampThumbs() {
        for (Thumb thumb : thumbs)
            changeValue(thumb, Math.max(min, Math.min(max, thumb.value)));
    }

    private void changeValue(Thumb thumb, int value) {
        if (thumb.value == value)
            return;
        thumb.value = value;
        invalidate();
        if (onThumbValueChangeListener != null)
            onThumbValueChangeListener.onValueChanged(this, thumb, thumbs.indexOf(thumb), value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        float first = xOf(thumbs.get(0).value);
        float last = xOf(thumbs.get(thumbs.size() - 1).value);
        canvas.drawLine(first, cy, last, cy, rangePaint);
        for (Thumb thumb : thumbs)
            canvas.drawCircle(xOf(thumb.value), cy, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = nearestThumb(event.getX());
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                draggedThumb.setValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb != null)
                    draggedThumb.setValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * When thumbs sit on the same spot, a touch right of them takes the last one and a touch left
     * of them the first, so they can be pulled apart.
     */
    private Thumb nearestThumb(float x) {
        Thumb nearest = null;
        float best = Float.MAX_VALUE;
        for (Thumb thumb : thumbs) {
            float thumbX = xOf(thumb.value);
            float distance = Math.abs(x - thumbX);
            if (distance < best || (distance == best && x > thumbX)) {
                best = distance;
                nearest = thumb;
            }
        }
        return nearest;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        if (max == min)
            return trackStart();
        return trackStart() + (trackEnd() - trackStart()) * (value - min) / (float) (max - min);
    }

    private int valueAt(float x) {
        float length = trackEnd() - trackStart();
        if (length <= 0)
            return min;
        float fraction = Math.max(0f, Math.min(1f, (x - trackStart()) / length));
        return min + Math.round(fraction * (max - min));
    }
}
