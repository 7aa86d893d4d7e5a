/*
 * Shows the details of one order. start turns the OrderDetails into a JSON string with Gson and
 * carries it as an intent extra. onCreate hands that string, without parsing it, to
 * OrderDetailsFragment under the fragment's KEY_ORDER_DETAILS key.
 */
package com.teltator.ui.activities.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.network.models.response.orders.OrderDetails;
import com.teltator.ui.fragments.orders.OrderDetailsFragment;

public class OrdersDetailsActivity extends BaseDrawerActivity {
    /**
     * Intent key under which start stores the order's JSON string and onCreate reads it back.
     */
    public static String KEY_ORDER_HISTORY = "KEY_ORDER_HISTORY";

    public static void start(Context context, OrderDetails orderHistory) {
        Intent starter = new Intent(context, OrdersDetailsActivity.class);
        // A null orderHistory is serialised by Gson as the text "null" rather than being left out.
        starter.putExtra(KEY_ORDER_HISTORY, new Gson().toJson(orderHistory));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, no fragment is set at all, but the bottom bar is still hidden below.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(KEY_ORDER_HISTORY)) {
            String jsonDetails = getIntent().getExtras().getString(KEY_ORDER_HISTORY);
            Bundle bundle = new Bundle();
            bundle.putString(OrderDetailsFragment.KEY_ORDER_DETAILS, jsonDetails);
            setContainerFragment(OrderDetailsFragment.class, bundle, false);
        }
        setBottomBarVisibility(false);
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_orders_details);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }


}
