/*
 * Opens the shop editing screen in the shared drawer layout with search off and the bottom bar
 * hidden. The drawer icon is always shown, and start passes no data, so the fragment gets no
 * arguments.
 */
package com.teltator.ui.activities.sellerDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.sellerDashbard.EditShopFragment;

public class EditShopActivity extends BaseDrawerActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, EditShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is set before search and the bottom bar are changed, the same order the
        // other dashboard screens use.
        setContainerFragment(EditShopFragment.class, null, false);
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
        return getString(R.string.edit_shop);
    }
}
