/*
 * A rating or remark dialog whose arguments carry a title resource, an OK label, prefilled text, a
 * star count and an item id; the title decides the mode. In remark mode the star bar is hidden and
 * OK is always enabled, otherwise OK is enabled only while the rating is above zero. On OK the
 * star count, any typed text and the id go in a Bundle to the hosting activity if it implements
 * PopupDialogListener. The keyboard is then hidden and the dialog dismissed, and the close icon
 * skips the callback.
 */
package com.teltator.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.custom.CustomRatingBar;

public class RateDialog extends BaseDialogFragment {
    /**
     * Public keys shared by the arguments and the result Bundle, so a listener reads the count,
     * text and id under these names.
     */
    public static final String EXTRA_RATING_ID = "EXTRA_RATING_ID";
    public static final String EXTRA_RATING_COUNT = "EXTRA_RATING_COUNT";
    public static final String EXTRA_RATING_TEXT = "EXTRA_RATING_TEXT";
    private static final String KEY_DIALOG_TAG = "KEY_DIALOG_TAG";
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";
    private static final String KEY_DIALOG_OK = "KEY_DIALOG_OK";
    private static final String KEY_DIALOG_CANCEL = "KEY_DIALOG_CANCEL";
    private static final String KEY_DIALOG_CALLER_TAG = "KEY_DIALOG_CALLER_TAG";
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.btnDialogOK)
    Button btnDialogOk;
    @BindView(R.id.llButtonContainer)
    LinearLayout llButtonContainer;
    @BindView(R.id.crbRatingBar)
    CustomRatingBar crbRatingBar;
    @BindView(R.id.etRatingText)
    EditText etRatingText;

    /**
     * Builds a dialog without a cancel label by passing -1 for it.
     */
    public static RateDialog newInstance(String dialogTag, String callerTag, int title, String message, int rate,
                                         int buttonOk, String id) {
        RateDialog dialog = new RateDialog();
        dialog.setArguments(getDialogBundle(dialogTag, callerTag, title, message, rate, buttonOk, id, -1));
        return dialog;
    }

    private static Bundle getDialogBundle(String dialogTag, String callerTag, int title, String message, int rate,
                                          int buttonOk, String id,
                                          int buttonCancel) {
        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_TAG, dialogTag);
        args.putString(KEY_DIALOG_CALLER_TAG, callerTag);
        args.putInt(KEY_DIALOG_TITLE, title);
        args.putInt(KEY_DIALOG_OK, buttonOk);
        // The message goes under EXTRA_RATING_TEXT rather than a message key, so it prefills the
        // text field; the rate is stored as an int star count.
        args.putString(EXTRA_RATING_ID, id);
        args.putInt(EXTRA_RATING_COUNT, rate);
        args.putString(EXTRA_RATING_TEXT, message);
        if (buttonCancel != -1)
            args.putInt(KEY_DIALOG_CANCEL, buttonCancel);
        return args;
    }

    /**
     * Returns a ConfirmationDialogFragment whose arguments use this class's set of keys, with the
     * cancel label included unless it is -1.
     */
    public static ConfirmationDialogFragment newInstance(String dialogTag, String callerTag, int title,
                                                         String message,
                                                         int rate,
                                                         int buttonOk, String id,
                                                         int buttonCancel) {
        ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
        dialog.setArguments(getDialogBundle(dialogTag, callerTag, title, message, rate, buttonOk, id, buttonCancel));
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same modal setup as the confirmation dialog but with a custom dialog style; back
        // presses and outside touches do not close it.
        Dialog dialog = new Dialog(getActivity(), R.style.TeltatorDialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDialogUIProperties();
    }

    private void setupDialogUIProperties() {
        // The mode is picked by comparing the title resource id with the remark title; any other
        // title gives the star-rating mode.
        if (getArguments().getInt(KEY_DIALOG_TITLE) == R.string.remark_dialog_title) {
            crbRatingBar.setVisibility(View.GONE);
            etRatingText.setHint(getString(R.string.write_remark));
            btnDialogOk.setEnabled(true);
        } else {
            crbRatingBar.setVisibility(View.VISIBLE);
            // The listener keeps OK in step with later rating changes, and the next line sets its
            // starting state from the bar's current rating, so with 0 stars OK starts disabled.
            crbRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> btnDialogOk.setEnabled(rating >
                    0));
            btnDialogOk.setEnabled(crbRatingBar.getRating() > 0);
        }

        tvDialogTitle.setText(getArguments().getInt(KEY_DIALOG_TITLE));
        btnDialogOk.setText(getArguments().getInt(KEY_DIALOG_OK));
        // getDialogBundle stores both keys even when the message is null, so for dialogs built by
        // it these lines prefill the text and the stars.
        if (getArguments().containsKey(EXTRA_RATING_TEXT))
            etRatingText.setText(getArguments().getString(EXTRA_RATING_TEXT));
        if (getArguments().containsKey(EXTRA_RATING_COUNT))
            crbRatingBar.setRating(getArguments().getInt(EXTRA_RATING_COUNT));
    }


    @OnClick(R.id.btnDialogOK)
    public void onOkClicked() {
        if (getActivity() instanceof PopupDialogListener) {
            Bundle bundle = new Bundle();
            // The float rating is truncated to int, so 3.5 stars is sent as 3.
            bundle.putInt(EXTRA_RATING_COUNT, (int) crbRatingBar.getRating());
            // Empty text is left out, so the receiver finds no text key rather than an empty
            // string.
            if (!TextUtils.isEmpty(etRatingText.getText().toString()))
                bundle.putString(EXTRA_RATING_TEXT, etRatingText.getText().toString());
            if (getArguments() != null && getArguments().containsKey(EXTRA_RATING_ID)) {
                bundle.putString(EXTRA_RATING_ID, getArguments().getString(RateDialog.EXTRA_RATING_ID));
            }
            ((PopupDialogListener) getActivity()).onDialogOk(getArguments().getString(KEY_DIALOG_TAG), bundle);
        }
        // The keyboard is hidden before dismiss, while getView still returns the dialog's view.
        Utils.hideKeyboard(getContext(), getView());
        dismiss();
    }

    @OnClick(R.id.ivClose)
    public void ivCloseClicked() {
        // Closing sends nothing to the activity.
        Utils.hideKeyboard(getContext(), getView());
        dismiss();
    }
}
