/*
 * Wires a QuantityView to its inflated layout by looking up the value label and the two buttons by
 * id. It stores the label in the view's field and routes button clicks to the view's minus and
 * plus handlers. unbind reverses this and may run only once per binding.
 */
package com.teltator.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class QuantityView_ViewBinding implements Unbinder {
    private QuantityView target;

    private View viewMinusButton;
    private View viewPlusButton;

    @UiThread
    public QuantityView_ViewBinding(QuantityView target) {
        // Uses the view itself as the root to search for the ids.
        this(target, target);
    }

    @UiThread
    public QuantityView_ViewBinding(final QuantityView target, View source) {
        this.target = target;

        View view;
        target.quantityValue = Utils.findRequiredViewAsType(source, R.id.tvQuantityValue, "field 'quantityValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMinusButton, "method 'minusButtonClicked'");
        viewMinusButton = view;
        // The ButterKnife debouncing listener ignores clicks until the re-enable it posts after a
        // click has run, so a fast double tap steps the counter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minusButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlusButton, "method 'plusButtonClicked'");
        viewPlusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plusButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuantityView target = this.target;
        // Clearing target first makes a second unbind fail at this check instead of touching
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quantityValue = null;

        viewMinusButton.setOnClickListener(null);
        viewMinusButton = null;
        viewPlusButton.setOnClickListener(null);
        viewPlusButton = null;
    }
}
