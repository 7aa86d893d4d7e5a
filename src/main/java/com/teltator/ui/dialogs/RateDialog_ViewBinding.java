/*
 * Connects a RateDialog to its inflated layout. It finds the title, OK button, button row, rating
 * bar and text field by id and stores them on the dialog. OK and close clicks are routed to the
 * dialog's handlers. The OK and close views are kept so unbind can remove their listeners; the
 * close icon has no field and is bound only for its click.
 */
package com.teltator.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    private View viewDialogOk;
    private View viewClose;

    @UiThread
    public RateDialog_ViewBinding(final RateDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        // The OK button is both a field and a click source, so it is found once, cast to Button
        // and then given its listener.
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
        // The rating bar must be a CustomRatingBar in the layout, or the typed lookup fails.
        target.crbRatingBar = Utils.findRequiredViewAsType(source, R.id.crbRatingBar, "field 'crbRatingBar'", CustomRatingBar.class);
        target.etRatingText = Utils.findRequiredViewAsType(source, R.id.etRatingText, "field 'etRatingText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RateDialog target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.btnDialogOk = null;
        target.llButtonContainer = null;
        target.crbRatingBar = null;
        target.etRatingText = null;

        viewDialogOk.setOnClickListener(null);
        viewDialogOk = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
