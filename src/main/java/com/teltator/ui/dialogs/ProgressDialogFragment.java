/*
 * Shows and hides a single blocking progress dialog, found in the FragmentManager by one fixed
 * tag. show creates the fragment unless a live one already exists, and hide dismisses whatever
 * fragment holds the tag. The dialog has a custom style, no title, no dimming and a transparent
 * window, and the user cannot cancel it.
 */
package com.teltator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.teltator.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * A call adds a new fragment only if none is already showing under the tag. hide finds it by
     * the same tag.
     */
    public static void show(FragmentManager fragmentManager) {
        Fragment existing = fragmentManager.findFragmentByTag("DIALOG_TAG_PROGRESS");
        // A fragment that is already being removed does not count, so calling show right after
        // hide still adds a new dialog.
        if (existing != null && !existing.isRemoving()) {
            return;
        }
        Bundle args = new Bundle();
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(args);
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.show(fragmentManager, "DIALOG_TAG_PROGRESS");
    }

    public static void hide(FragmentManager fragmentManager) {
        // The cast assumes whatever holds this tag is a DialogFragment, as the fragments added by
        // show are.
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("DIALOG_TAG_PROGRESS");
        if (dialogFragment != null) {
            // Allowing state loss lets hide run after the activity has saved its state, where a
            // plain dismiss would throw.
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ProgressDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // Clearing the dim flag and using a transparent background leaves only the inflated
            // progress layout visible over the screen.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container, false);
    }
}
