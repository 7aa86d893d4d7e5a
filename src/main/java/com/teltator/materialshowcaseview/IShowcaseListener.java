/*
 * Callbacks fired when a showcase view is displayed or dismissed.
 */
package com.teltator.materialshowcaseview;

public interface IShowcaseListener {

    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);

}
