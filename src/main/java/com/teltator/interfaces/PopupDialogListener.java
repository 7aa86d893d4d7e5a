/*
 * Receives a dialog's confirm or close result, optionally with an error body.
 */
package com.teltator.interfaces;

public interface PopupDialogListener {

	void onDialogOk(String errorBody, Object data);

	void onDialogClose(String errorBody);

	void onDialogClose();
}
