/*
 * Receives open, close and item-at-position click events from a PickerView.
 */
package com.teltator.interfaces;

import com.teltator.ui.custom.PickerView;

public interface OnPickerClickListener {
    void onPickerOpen(PickerView view);
    void onPickerClosed(PickerView view);
    void onItemClick(PickerView pickerView, int position);

}
