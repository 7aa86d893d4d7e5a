/*
 * Binds rvReviews from the inflated layout into an AllReviewsFragment and clears it again in
 * unbind.
 */
package com.teltator.ui.fragments.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class AllReviewsFragment_ViewBinding implements Unbinder {
    private AllReviewsFragment target;

    @UiThread
    public AllReviewsFragment_ViewBinding(AllReviewsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no rvReviews or it is not a
        // RecyclerView.
        target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rvReviews, "field 'rvReviews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllReviewsFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReviews = null;
    }
}
