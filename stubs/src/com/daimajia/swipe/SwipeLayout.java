/*
 * Stand-in for com.daimajia.swipe:library (not served by any registry here): a FrameLayout whose
 * last child is the surface and whose earlier children are bottom views. A horizontal drag or
 * fling on the surface pulls it aside and reveals the bottom view registered for that edge with
 * addDrag; open()/close() do the same in code, and the swipe listeners hear every step.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * The side a bottom view sits on. Right is revealed by dragging the surface to the left, Left
     * by dragging it to the right.
     */
    public enum DragEdge {
        /**
         * This stub's DragEdge has only Left and Right, unlike the library, whose DragEdge also
         * has Top and Bottom; no vertical swipe is handled anywhere in this stub.
         */
        Left,
        Right
    }

    /**
     * LayDown keeps the bottom view still under the surface; PullOut moves it in with the surface.
     */
    public enum ShowMode {
        LayDown,
        PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Status is private in this stub, unlike the library, which makes it public and reports it
     * through getOpenStatus(); callers here cannot read whether a layout is open.
     */
    private enum Status {
        Close,
        Middle,
        Open
    }

    private static final int ANIMATION_DURATION = 200;

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge currentDragEdge = DragEdge.Right;
    private boolean leftSwipeEnabled = true;
    private boolean clickToClose;

    /**
     * Horizontal shift of the surface from where FrameLayout placed it: below 0 shows the right
     * bottom view, above 0 the left one.
     */
    private int offset;
    private int surfaceRestLeft;
    private Status status = Status.Close;
    private ValueAnimator animator;

    /**
     * Drags are tracked by hand here, with touch slop and a VelocityTracker, while the library
     * drives the surface through ViewDragHelper. Drag thresholds and fling behaviour may therefore
     * differ from the real widget.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void addDrag(DragEdge dragEdge, View child) {
        dragViews.put(dragEdge, child);
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /**
     * Whether the surface may be dragged to the right to show the DragEdge.Left view.
     */
    public void setLeftSwipeEnabled(boolean leftSwipeEnabled) {
        this.leftSwipeEnabled = leftSwipeEnabled;
    }

    /**
     * Listeners can only be added in this stub; the library also offers removeSwipeListener.
     */
    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void open() {
        open(true, true);
    }

    public void close() {
        close(true, true);
    }

    /**
     * Opens towards the edge last dragged (Right at first), or the other edge when that one has no
     * bottom view.
     */
    public void open(boolean smooth, boolean notify) {
        if (!dragViews.containsKey(currentDragEdge))
            currentDragEdge = currentDragEdge == DragEdge.Right ? DragEdge.Left : DragEdge.Right;
        if (smooth) {
            animateTo(openOffset(currentDragEdge));
        } else {
            cancelAnimation();
            offset = openOffset(currentDragEdge);
            placeChildren();
            setStatus(Status.Open, notify);
        }
    }

    public void close(boolean smooth, boolean notify) {
        if (smooth) {
            animateTo(0);
        } else {
            cancelAnimation();
            offset = 0;
            placeChildren();
            setStatus(Status.Close, notify);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null)
            return;
        surfaceRestLeft = surface.getLeft();
        // Widths may have changed, so a settled layout is placed again from its status.
        if (status == Status.Open)
            offset = openOffset(currentDragEdge);
        else if (status == Status.Close)
            offset = 0;
        placeChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragViews.isEmpty())
            return false;
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                // A tap on the surface of an open layout closes it instead of reaching its
                // children.
                return clickToClose && status != Status.Close && isOnSurface(ev);
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.Middle)
                    release();
                stopTracking();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragViews.isEmpty())
            return super.onTouchEvent(ev);
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging)
                    startDragIfHorizontal(ev);
                if (dragging)
                    moveTo(clampOffset(downOffset + (int) (ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging)
                    release();
                else if (clickToClose && status != Status.Close && isOnSurface(ev))
                    close();
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    release();
                stopTracking();
                return true;
        }
        return true;
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy))
            return false;
        if (downOffset == 0 && clampOffset(dx < 0 ? -1 : 1) == 0)
            return false; // nothing to reveal on that side
        dragging = true;
        downX = ev.getX();
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Settles a drag: a fling opens or closes in its direction, otherwise the layout opens when
     * more than half of the bottom view shows.
     */
    private void release() {
        dragging = false;
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener listener : swipeListeners)
            listener.onHandRelease(this, xvel, yvel);

        int target = 0;
        if (offset < 0) {
            int width = dragViews.get(DragEdge.Right).getWidth();
            boolean open = xvel < -minFlingVelocity || (Math.abs(xvel) <= minFlingVelocity && -offset > width / 2);
            target = open ? -width : 0;
        } else if (offset > 0) {
            int width = dragViews.get(DragEdge.Left).getWidth();
            boolean open = xvel > minFlingVelocity || (Math.abs(xvel) <= minFlingVelocity && offset > width / 2);
            target = open ? width : 0;
        }
        animateTo(target);
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (offset == target) {
            setStatus(computeStatus(), true);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        if (offset < 0)
            currentDragEdge = DragEdge.Right;
        else if (offset > 0)
            currentDragEdge = DragEdge.Left;
        placeChildren();
        View surface = getSurfaceView();
        for (SwipeListener listener : swipeListeners)
            listener.onUpdate(this, surface.getLeft() - surfaceRestLeft, surface.getTop());
        setStatus(computeStatus(), true);
    }

    private void setStatus(Status newStatus, boolean notify) {
        Status previous = status;
        status = newStatus;
        if (!notify || previous == newStatus)
            return;
        if (previous == Status.Close)
            for (SwipeListener listener : swipeListeners)
                listener.onStartOpen(this);
        if (previous == Status.Open)
            for (SwipeListener listener : swipeListeners)
                listener.onStartClose(this);
        if (newStatus == Status.Open)
            for (SwipeListener listener : swipeListeners)
                listener.onOpen(this);
        if (newStatus == Status.Close)
            for (SwipeListener listener : swipeListeners)
                listener.onClose(this);
    }

    private Status computeStatus() {
        if (offset == 0)
            return Status.Close;
        View dragView = dragViews.get(offset < 0 ? DragEdge.Right : DragEdge.Left);
        return Math.abs(offset) >= dragView.getWidth() ? Status.Open : Status.Middle;
    }

    private int openOffset(DragEdge edge) {
        View dragView = dragViews.get(edge);
        if (dragView == null)
            return 0;
        return edge == DragEdge.Right ? -dragView.getWidth() : dragView.getWidth();
    }

    private int clampOffset(int value) {
        View right = dragViews.get(DragEdge.Right);
        View left = dragViews.get(DragEdge.Left);
        int min = right != null ? -right.getWidth() : 0;
        int max = left != null && leftSwipeEnabled ? left.getWidth() : 0;
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Moves the surface by offset and puts each bottom view beside it (PullOut) or at its edge
     * under it (LayDown).
     */
    private void placeChildren() {
        View surface = getSurfaceView();
        if (surface == null || getWidth() == 0)
            return;
        int surfaceLeft = surfaceRestLeft + offset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getWidth(), surface.getBottom());

        View right = dragViews.get(DragEdge.Right);
        if (right != null && right != surface) {
            int l = showMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - right.getWidth();
            right.layout(l, right.getTop(), l + right.getWidth(), right.getBottom());
        }
        View left = dragViews.get(DragEdge.Left);
        if (left != null && left != surface) {
            int l = showMode == ShowMode.PullOut ? surface.getLeft() - left.getWidth() : getPaddingLeft();
            left.layout(l, left.getTop(), l + left.getWidth(), left.getBottom());
        }
        invalidate();
    }

    /**
     * getSurfaceView is private in this stub, unlike the library, where it is public.
     */
    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom();
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void stopTracking() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
