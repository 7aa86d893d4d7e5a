package com.teltator.ui.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Base of the app's dialogs. show(FragmentManager) adds the dialog under the tag stored in its
 * arguments as KEY_DIALOG_TAG (the key every dialog factory uses), so getTag() gives the dialog
 * tag back. The transaction is committed allowing state loss: dialogs are often shown from
 * network callbacks that can arrive after the host saved its state.
 */
public class BaseDialogFragment extends DialogFragment {

    private static final String KEY_DIALOG_TAG = "KEY_DIALOG_TAG";

    public void show(FragmentManager manager) {
        String tag = getArguments() != null ? getArguments().getString(KEY_DIALOG_TAG) : null;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
