package com.teltator.ui.activities.sellerDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.sellerDashbard.SellerMyProductsFragment;

/**
 * Lists the seller's products and passes dialog results through to the hosted fragment.
 */
public class MyProductsActivity extends BaseDrawerActivity implements PopupDialogListener{

    public static void start(Context context) {
        Intent starter = new Intent(context, MyProductsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(SellerMyProductsFragment.class, null, false);
        disableSearch();
        setBottomBarVisibility(false);
    }



    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }


    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_my_products);
    }

    /**
     * Call on dialog press ok button
     *
     * @param dialogTag dialog tag to identify dialog
     * @param object    user interaction object as delete complain etc.
     */
    @Override
    public void onDialogOk(String dialogTag, Object object) {
        // Base handling runs first. The fragment gets the event only if it implements
        // PopupDialogListener.
        super.onDialogOk(dialogTag, object);
        // The logout tag was already passed on by BaseDrawerActivity; the tagged close is passed
        // on there for every tag.
        if (!dialogTag.equals("DIALOG_TAG_LOGOUT") && getCurrentFragment() instanceof PopupDialogListener)
            ((PopupDialogListener) getCurrentFragment()).onDialogOk(dialogTag, object);
    }

    /**
     * Call on dialog close
     */
    @Override
    public void onDialogClose() {
        // Same order as onDialogOk: base first, then the fragment if it listens.
        super.onDialogClose();
        if (getCurrentFragment() instanceof PopupDialogListener)
            ((PopupDialogListener) getCurrentFragment()).onDialogClose();
    }
}
