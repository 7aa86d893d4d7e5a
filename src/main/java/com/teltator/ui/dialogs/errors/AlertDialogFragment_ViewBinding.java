/*
 * Connects AlertDialogFragment to its inflated layout. The constructor stores the two buttons, the
 * title and message views and the button row in the fragment's fields, and attaches click
 * listeners: cancel to onCancelClicked, OK to onOkClicked and the close icon to ivCloseClicked.
 * unbind nulls those fields, removes all three listeners and may run only once.
 */
package com.teltator.ui.dialogs.errors;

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

public class AlertDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private AlertDialogFragment target;

  private View view2131296311;

  private View view2131296312;

  private View view2131296488;

  @UiThread
  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    // The cancel button serves as both a field and a click target, so it is found once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btnDialogCancel, "field 'btnDialogCancel' and method 'onCancelClicked'");
    // castView throws if the view found under this id is not a Button.
    target.btnDialogCancel = Utils.castView(view, R.id.btnDialogCancel, "field 'btnDialogCancel'", Button.class);
    view2131296311 = view;
    // Debouncing drops rapid repeated clicks, so a fast double tap cannot call the handler twice.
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
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    target.llButtonContainer = Utils.findRequiredViewAsType(source, R.id.llButtonContainer, "field 'llButtonContainer'", LinearLayout.class);
    // The close icon only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseClicked'");
    view2131296488 = view;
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
    AlertDialogFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDialogCancel = null;
    target.tvDialogTitle = null;
    target.tvDialogMessage = null;
    target.btnDialogOk = null;
    target.llButtonContainer = null;

    // Each stored view has its listener removed so the view no longer refers to the fragment after
    // unbinding.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
