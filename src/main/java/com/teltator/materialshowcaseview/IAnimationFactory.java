/*
 * Defines the showcase animations: revealing a view from a touch point and hiding it, with start
 * and end callbacks, and moving the highlighted target to a point.
 */
package com.teltator.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

public interface IAnimationFactory {

    void animateInView(View target, Point touchPoint, long revealDuration, AnimationStartListener listener);

    void animateOutView(final View target, final Point touchPoint, final long revealDuration, final AnimationEndListener listener);

    void animateTargetToPoint(MaterialShowcaseView showcaseView, Point point);

    interface AnimationEndListener {
        void onAnimationEnd();
    }

    interface AnimationStartListener {
        void onAnimationStart();
    }

}
