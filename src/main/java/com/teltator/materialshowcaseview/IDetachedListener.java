package com.teltator.materialshowcaseview;

/**
 * An interface that can be used to detect when a ShowcaseView has been detached
 */
public interface IDetachedListener {

    /**
     * Called when a ShowcaseView has been detached, use this to resume any processing if required
     * @param showcaseView The ShowcaseView that has been detached
     * @param wasDismissed {@code true} if the ShowcaseView was dismissed else {@code false}
     * @param wasSkipped {@code true} if the ShowcaseView was skipped else {@code false}
     */
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed, boolean wasSkipped);

}
