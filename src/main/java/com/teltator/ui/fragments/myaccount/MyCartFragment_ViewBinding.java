/*
 * Binds MyCartFragment's six view fields to their layout ids and wires the checkout and
 * continue-shopping buttons to the fragment's click methods through debouncing listeners. The
 * constructor does this in one pass over the inflated view. unbind reverses both steps: it nulls
 * the fields and removes the two click listeners. The bound views are kept in fields of their own,
 * so their listeners can still be removed after the fragment's fields are cleared.
 */
package com.teltator.ui.fragments.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

/**
 * This fragment responsible for my cart view binding
 */
public class MyCartFragment_ViewBinding implements Unbinder {

    private MyCartFragment target;
    /**
     * Kept apart from the fragment's field so that unbind can still reach the view after
     * target.btnProceedToCheckout has been nulled.
     */
    private View proceedToCheckoutClickView;
    private View continueShoppingClickView;

    @UiThread
    public MyCartFragment_ViewBinding(MyCartFragment target, View source) {
        this.target = target;

        target.rvProductsCart = Utils.findRequiredViewAsType(source, R.id.rvProductsCart, "field 'rvProductsCart'", RecyclerView.class);
        target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
        // One lookup serves both the field and the click handler; if the view is missing, the
        // thrown message names both.
        View view = Utils.findRequiredView(source, R.id.btnProceedToCheckout, "field 'btnProceedToCheckout' and method 'btnProceedToCheckoutClicked'");
        target.btnProceedToCheckout = Utils.castView(view, R.id.btnProceedToCheckout, "field 'btnProceedToCheckout'", Button.class);
        proceedToCheckoutClickView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap starts checkout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnProceedToCheckoutClicked();
            }
        });
        // The same view variable is reused for the second button, and the same lookup, cast and
        // listener steps apply.
        view = Utils.findRequiredView(source, R.id.btnContinueShopping, "field 'btnContinueShopping' and method 'btnContinueShoppingClicked'");
        target.btnContinueShopping = Utils.castView(view, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
        continueShoppingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnContinueShoppingClicked();
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // the layout must provide both of these views.
        target.llTotalPriceContainer = Utils.findRequiredViewAsType(source, R.id.llTotalPriceContainer, "field 'llTotalPriceContainer'", LinearLayout.class);
        target.tvCartTotal = Utils.findRequiredViewAsType(source, R.id.tvCartTotal, "field 'tvCartTotal'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCartFragment target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProductsCart = null;
        target.viewSeparator = null;
        target.btnProceedToCheckout = null;
        target.btnContinueShopping = null;
        target.llTotalPriceContainer = null;
        target.tvCartTotal = null;

        // Clearing the listeners removes their hold on the fragment, and it must happen before the
        // view references are dropped, since afterwards nothing points at those views.
        proceedToCheckoutClickView.setOnClickListener(null);
        proceedToCheckoutClickView = null;
        continueShoppingClickView.setOnClickListener(null);
        continueShoppingClickView = null;
    }
}
