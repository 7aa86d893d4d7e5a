/*
 * Connects SelectionDialogFragment to its inflated layout. The constructor finds the list and
 * title views and stores them in the fragment's fields, then attaches click listeners to the
 * select and cancel buttons that call onItemSelected and onDismissSelected. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.teltator.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class SelectionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as cleared.
   */
  private SelectionDialogFragment target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View view2131296320;

  private View view2131296319;

  @UiThread
  public SelectionDialogFragment_ViewBinding(final SelectionDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout or is not of the requested type.
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.rvItemList, "field 'rvItemList'", RecyclerView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnItemListDialogSelect, "method 'onItemSelected'");
    view2131296320 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnItemListDialogCancel, "method 'onDismissSelected'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionDialogFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemList = null;
    target.tvDialogTitle = null;

    // Removing the listeners drops their reference to the fragment held through target.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
