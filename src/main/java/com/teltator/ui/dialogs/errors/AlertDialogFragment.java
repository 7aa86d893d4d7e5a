/*
 * Shows a non-cancelable alert with a title, a message, an OK button, an optional cancel button
 * and a close icon. Text comes either from string resource ids (the int factories) or from literal
 * strings (the String factory), and setupDialogUIProperties picks the source by checking which
 * argument keys are present. Button clicks notify a hosting activity that implements
 * PopupDialogListener, passing the tag and caller tag saved in the arguments, and then dismiss the
 * dialog.
 */
package com.teltator.ui.dialogs.errors;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.dialogs.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment
{

	/**
	 * The plain keys hold literal strings, the RES keys hold string resource ids; TAG and
	 * CALLER_TAG are passed back to the listener.
	 */
	private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";
	private static final String KEY_DIALOG_OK = "KEY_DIALOG_OK";
	private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
	private static final String KEY_DIALOG_TAG = "KEY_DIALOG_TAG";
	private static final String KEY_DIALOG_CALLER_TAG = "KEY_DIALOG_CALLER_TAG";
	private static final String KEY_DIALOG_RES_TITLE = "KEY_DIALOG_RES_TITLE";
	private static final String KEY_DIALOG_RES_MESSAGE = "KEY_DIALOG_RES_MESSAGE";
	private static final String KEY_DIALOG_RES_CANCEL = "KEY_DIALOG_RES_CANCEL";
	private static final String KEY_DIALOG_RES_OK = "KEY_DIALOG_RES_OK";
	@BindView(R.id.btnDialogCancel) Button btnDialogCancel;
	@BindView(R.id.tvDialogTitle) TextView tvDialogTitle;
	@BindView(R.id.tvDialogMessage) TextView tvDialogMessage;
	@BindView(R.id.btnDialogOK) Button btnDialogOk;
	@BindView(R.id.llButtonContainer) LinearLayout llButtonContainer;

	/**
	 * Builds a dialog without a cancel button by passing -1 as the cancel id.
	 */
	public static AlertDialogFragment newInstance(final String tag,
												  final String callerTag,
												  final int title,
												  final int message,
												  final int ok)
	{
		// Logs the tag and caller tag at error level; the suffix " 1" here and " 2" in the
		// six-argument overload tell the two int factories apart in the log.
		Log.e(tag,callerTag + " 1");
		AlertDialogFragment confirmationDialogFragment = new AlertDialogFragment();
		confirmationDialogFragment
				.setArguments(getDialogBundle(tag, callerTag, title, message, ok, -1));
		return confirmationDialogFragment;
	}

	/**
	 * Stores no RES keys, so setup takes the string branch, and no cancel key, so the cancel
	 * button is hidden.
	 */
	public static AlertDialogFragment newInstance(final String tag,
												  final String callerTag,
												  final String title,
												  final String message,
												  final String ok)
	{
		AlertDialogFragment confirmationDialogFragment = new AlertDialogFragment();
		Bundle args                                    = new Bundle();
		args.putString(KEY_DIALOG_TAG, tag);
		args.putString(KEY_DIALOG_CALLER_TAG, callerTag);
		args.putString(KEY_DIALOG_TITLE, title);
		args.putString(KEY_DIALOG_MESSAGE, message);
		args.putString(KEY_DIALOG_OK, ok);
		confirmationDialogFragment.setArguments(args);
		return confirmationDialogFragment;
	}

	private static Bundle getDialogBundle(final String tag,
										  final String callerTag,
										  final int title,
										  final int message,
										  final int ok,
										  final int cancel)
	{
		Bundle args = new Bundle();
		args.putString(KEY_DIALOG_TAG, tag);
		args.putString(KEY_DIALOG_CALLER_TAG, callerTag);
		// Title, message and OK ids are always stored together, which the resource check in
		// setupDialogUIProperties depends on.
		args.putInt(KEY_DIALOG_RES_TITLE, title);
		args.putInt(KEY_DIALOG_RES_MESSAGE, message);
		args.putInt(KEY_DIALOG_RES_OK, ok);
		// -1 means the dialog has no cancel button
		if (cancel != -1) {
			args.putInt(KEY_DIALOG_RES_CANCEL, cancel);
		}
		return args;
	}

	/**
	 * Passing -1 as cancel gives the same dialog as the five-argument int factory.
	 */
	public static AlertDialogFragment newInstance(final String tag,
												  final String callerTag,
												  final int title,
												  final int message,
												  final int ok,
												  final int cancel)
	{
		Log.e(tag,callerTag + " 2");
		AlertDialogFragment confirmationDialogFragment = new AlertDialogFragment();
		confirmationDialogFragment
				.setArguments(getDialogBundle(tag, callerTag, title, message, ok, cancel));
		return confirmationDialogFragment;
	}

	@Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = new Dialog(getActivity(), R.style.TeltatorDialogStyle);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override @Nullable public View onCreateView(LayoutInflater inflater,
												 @Nullable ViewGroup container,
												 @Nullable Bundle savedInstanceState)
	{
		// attachToRoot is false because the dialog fragment attaches the returned view itself.
		View view = inflater.inflate(R.layout.dialog_alert, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Runs after ButterKnife.bind in onCreateView, since it writes to the bound views.
		setupDialogUIProperties();
	}

	@Override public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

	}

	private void setupDialogUIProperties()
	{
		// Without a cancel id the button is removed and the container's weight sum drops to 1.0
		// for the single visible button.
		if (!getArguments().containsKey(KEY_DIALOG_RES_CANCEL)) {
			btnDialogCancel.setVisibility(View.GONE);
			llButtonContainer.setWeightSum(1.0f);
		}
		else {
			// setText(int) treats the stored value as a string resource id.
			btnDialogCancel.setText(getArguments().getInt(KEY_DIALOG_RES_CANCEL));
		}

		// Example: newInstance(tag, caller, titleRes, msgRes, okRes) stores all three RES keys and
		// takes this branch; the String factory stores none of them and falls to the else branch.
		if (getArguments().containsKey(KEY_DIALOG_RES_TITLE)
			&& getArguments().containsKey(KEY_DIALOG_RES_MESSAGE)
			&& getArguments().containsKey(KEY_DIALOG_RES_OK)) {
			tvDialogTitle.setText(getArguments().getInt(KEY_DIALOG_RES_TITLE));
			tvDialogMessage.setText(getArguments().getInt(KEY_DIALOG_RES_MESSAGE));
			btnDialogOk.setText(getArguments().getInt(KEY_DIALOG_RES_OK));
		}
		else {
			tvDialogTitle.setText(getArguments().getString(KEY_DIALOG_TITLE));
			tvDialogMessage.setText(getArguments().getString(KEY_DIALOG_MESSAGE));
			btnDialogOk.setText(getArguments().getString(KEY_DIALOG_OK));
		}
	}

	@OnClick(R.id.btnDialogOK) public void onOkClicked()
	{
		// A host that does not implement the listener gets no callback, but the dialog still
		// closes.
		if (getActivity() instanceof PopupDialogListener) {
			((PopupDialogListener) getActivity()).onDialogOk(
					getArguments().getString(KEY_DIALOG_TAG),
					getArguments().getString(KEY_DIALOG_CALLER_TAG));
		}
		this.dismiss();

	}

	@OnClick(R.id.btnDialogCancel) public void onCancelClicked()
	{
		if (getActivity() instanceof PopupDialogListener) {
			((PopupDialogListener) getActivity()).onDialogClose();
		}
		this.dismiss();
	}

	@OnClick(R.id.ivClose) public void ivCloseClicked()
	{
		// The close icon calls both onDialogClose overloads, the second with the dialog tag, while
		// the cancel button calls only the no-argument one.
		if (getActivity() instanceof PopupDialogListener) {
			((PopupDialogListener) getActivity()).onDialogClose();
			((PopupDialogListener) getActivity()).onDialogClose(
					getArguments().getString(KEY_DIALOG_TAG));
		}
		this.dismiss();
	}
}
