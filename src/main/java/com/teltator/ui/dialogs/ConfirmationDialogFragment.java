/*
 * A modal confirmation dialog whose title, message and button labels are string resource ids
 * passed in through the fragment arguments. The static builders pack those ids and two tags into a
 * Bundle. After the view is inflated and bound, setupDialogUIProperties reads them back and shows
 * or hides the cancel button. OK notifies the hosting activity, when it implements
 * PopupDialogListener, with the dialog and caller tags before dismissing, while cancel only
 * dismisses.
 */
package com.teltator.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

public class ConfirmationDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys shared by getDialogBundle, which writes them, and by setupDialogUIProperties
     * and onOkClicked, which read them.
     */
    private static final String KEY_DIALOG_TAG = "KEY_DIALOG_TAG";
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";
    private static final String KEY_DIALOG_OK = "KEY_DIALOG_OK";
    private static final String KEY_DIALOG_CANCEL = "KEY_DIALOG_CANCEL";
    private static final String KEY_DIALOG_CALLER_TAG = "KEY_DIALOG_CALLER_TAG";

    @BindView(R.id.btnDialogCancel)
    Button btnDialogCancel;
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvDialogMessage)
    TextView tvDialogMessage;
    @BindView(R.id.btnDialogOK)
    Button btnDialogOk;
    @BindView(R.id.llButtonContainer)
    LinearLayout llButtonContainer;

    /**
     * Returns an AlertDialogFragment filled by the same bundle builder, with -1 passed so no
     * cancel label key is stored.
     */
    public static AlertDialogFragment newInstance(String dialogTag, String callerTag, int title, int message,
                                                  int buttonOk) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(getDialogBundle(dialogTag, callerTag, title, message, buttonOk, -1));
        return dialog;
    }

    private static Bundle getDialogBundle(String dialogTag, String callerTag, int title, int message, int buttonOk,
                                          int buttonCancel) {
        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_TAG, dialogTag);
        args.putString(KEY_DIALOG_CALLER_TAG, callerTag);
        args.putInt(KEY_DIALOG_TITLE, title);
        args.putInt(KEY_DIALOG_MESSAGE, message);
        args.putInt(KEY_DIALOG_OK, buttonOk);
        // -1 marks "no cancel button": the key is left out, and the dialog later hides the button
        // when the key is absent.
        if (buttonCancel != -1)
            args.putInt(KEY_DIALOG_CANCEL, buttonCancel);
        return args;
    }

    public static ConfirmationDialogFragment newInstance(String dialogTag, String callerTag, int title, int message, int buttonOk,
                                                         int buttonCancel) {
        ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
        dialog.setArguments(getDialogBundle(dialogTag, callerTag, title, message, buttonOk, buttonCancel));
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Back presses and outside touches cannot close the dialog, so it ends through the buttons
        // or a dismiss from code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        // ButterKnife fills the button and text fields from this view; setupDialogUIProperties in
        // onViewCreated depends on that having happened.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDialogUIProperties();
    }

    private void setupDialogUIProperties() {
        if (!getArguments().containsKey(KEY_DIALOG_CANCEL)) {
            // Cancel is hidden and the row's weight sum drops to 1 to match the one button left.
            btnDialogCancel.setVisibility(View.GONE);
            llButtonContainer.setWeightSum(1);
        } else {
            btnDialogCancel.setText(getArguments().getInt(KEY_DIALOG_CANCEL));
        }
        // Title, message and OK label are resource ids, so setText resolves them to strings for
        // the current locale.
        tvDialogTitle.setText(getArguments().getInt(KEY_DIALOG_TITLE));
        tvDialogMessage.setText(getArguments().getInt(KEY_DIALOG_MESSAGE));
        btnDialogOk.setText(getArguments().getInt(KEY_DIALOG_OK));
    }

    @OnClick(R.id.btnDialogOK)
    public void onOkClicked() {
        // The listener is the activity, not a parent fragment; if the activity does not implement
        // the interface, the click just dismisses.
        if (getActivity() instanceof PopupDialogListener) {
            ((PopupDialogListener) getActivity()).onDialogOk(getArguments().getString(KEY_DIALOG_TAG), getArguments().getString(KEY_DIALOG_CALLER_TAG));
        }
        dismiss();
    }

    @OnClick(R.id.btnDialogCancel)
    public void onCancelClicked() {
        dismiss();
    }
}
