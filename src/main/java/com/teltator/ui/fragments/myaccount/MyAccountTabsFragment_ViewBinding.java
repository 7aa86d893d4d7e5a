/*
 * Connects MyAccountTabsFragment's tab host field to the FragmentTabHost with android.R.id.tabhost
 * in the inflated layout, and clears that field again on unbind.
 */
package com.teltator.ui.fragments.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * My account container tabs fragment view binding
 */
public class MyAccountTabsFragment_ViewBinding implements Unbinder {

    private MyAccountTabsFragment target;

    @UiThread
    public MyAccountTabsFragment_ViewBinding(MyAccountTabsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a FragmentTabHost.
        target.fragmentsTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'fragmentsTabHost'", FragmentTabHost.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAccountTabsFragment target = this.target;
        // unbind works only once, because target is nulled, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentsTabHost = null;
    }
}
