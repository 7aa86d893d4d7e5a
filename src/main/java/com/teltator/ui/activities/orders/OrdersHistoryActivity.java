/*
 * Shows the order history list in OrdersHistoryFragment with no arguments. The bottom bar is
 * hidden and the drawer icon shown, and the title comes from title_activity_orders_history.
 */
package com.teltator.ui.activities.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.orders.OrdersHistoryFragment;

public class OrdersHistoryActivity extends BaseDrawerActivity {
    /**
     * Puts no extras on the intent; onCreate reads none from it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrdersHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(OrdersHistoryFragment.class, null, false);
        setBottomBarVisibility(false);
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_orders_history);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

}
