/*
 * Connects SelectableViewHolder to its RadioButton by id and releases it again through unbind.
 */
package com.teltator.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SelectableViewHolder_ViewBinding implements Unbinder {
  private SelectableViewHolder target;

  @UiThread
  public SelectableViewHolder_ViewBinding(SelectableViewHolder target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RadioButton, naming the field in the
    // message.
    target.rb_filterDialog_radioButton = Utils.findRequiredViewAsType(source, R.id.rb_filterDialog_radioButton, "field 'rb_filterDialog_radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.rb_filterDialog_radioButton = null;
  }
}
