/*
 * Hosts checkout in CheckOutFragment, titled with the billing details string. onCreate hides the
 * bottom bar and turns off search, then installs the fragment with no arguments. Dialog results go
 * to the base class first and then to the current fragment if it implements PopupDialogListener.
 * OK results tagged "DIALOG_TAG_LOGOUT" are not sent on a second time, but close events always
 * are.
 */
package com.teltator.ui.activities.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.orders.CheckOutFragment;

public class CheckOutActivity extends BaseDrawerActivity implements
        PopupDialogListener {

    /**
     * Puts no extras on the intent; checkout starts with no input from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CheckOutActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.billing_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomBarVisibility(false);
        disableSearch();
        setContainerFragment(CheckOutFragment.class, null, false);
    }

    @Override
    public void onDialogOk(String content, Object data) {
        // The base class sees the result before the fragment does; content must not be null,
        // because equals is called on it below.
        super.onDialogOk(content, data);
        // The logout tag was already passed on by BaseDrawerActivity.
        if (!content.equals("DIALOG_TAG_LOGOUT") && getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogOk(content, data);
        }
    }

    @Override
    public void onDialogClose() {
        super.onDialogClose();
        // Close events are forwarded with no tag check, unlike onDialogOk.
        if (getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogClose();
        }
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

}
