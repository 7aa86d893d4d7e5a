/*
 * Connects a ConfirmationDialogFragment to its inflated dialog layout. Each required view is found
 * by id, cast to its field's type and stored on the fragment. The two buttons get click listeners
 * that call the fragment's OK and cancel handlers. The button views are also kept here so unbind
 * can detach those listeners, after which the fragment's fields stay null until the next bind.
 */
package com.teltator.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class ConfirmationDialogFragment_ViewBinding implements Unbinder {
    private ConfirmationDialogFragment target;

    private View viewDialogCancel;
    private View viewDialogOk;

    @UiThread
    public ConfirmationDialogFragment_ViewBinding(final ConfirmationDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is missing
        // from the layout; castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btnDialogCancel, "field 'btnDialogCancel' and method 'onCancelClicked'");
        target.btnDialogCancel = Utils.castView(view, R.id.btnDialogCancel, "field 'btnDialogCancel'", Button.class);
        viewDialogCancel = view;
        // Debouncing ignores repeat taps until its posted re-enable runs, so the OK and cancel
        // handlers do not fire twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDialogOK, "field 'btnDialogOk' and method 'onOkClicked'");
        target.btnDialogOk = Utils.castView(view, R.id.btnDialogOK, "field 'btnDialogOk'", Button.class);
        viewDialogOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClicked();
            }
        });
        target.llButtonContainer = Utils.findRequiredViewAsType(source, R.id.llButtonContainer, "field 'llButtonContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a repeated unbind throw at the check
        // above.
        this.target = null;

        target.btnDialogCancel = null;
        target.tvDialogTitle = null;
        target.tvDialogMessage = null;
        target.btnDialogOk = null;
        target.llButtonContainer = null;

        viewDialogCancel.setOnClickListener(null);
        viewDialogCancel = null;
        viewDialogOk.setOnClickListener(null);
        viewDialogOk = null;
    }
}
