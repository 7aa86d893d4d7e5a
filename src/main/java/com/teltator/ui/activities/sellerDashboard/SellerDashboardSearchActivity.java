package com.teltator.ui.activities.sellerDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.network.models.response.sellerDashboardDetails.Detail;
import com.teltator.network.models.response.sellerDashboardDetails.Search;
import com.teltator.ui.fragments.sellerDashbard.SellerDashboardSearchProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one dashboard statistic in detail: the search counts or the buyer product-page visits.
 * Whichever start was used decides the extra, and the fragment picks its list from that key.
 */
public class SellerDashboardSearchActivity extends BaseDrawerActivity {

    /**
     * The Search travels as a Gson JSON string, which is how the fragment reads it back.
     */
    public static void start(Context context, Search search) {
        Intent starter = new Intent(context, SellerDashboardSearchActivity.class);
        starter.putExtra(SellerDashboardSearchProductFragment.KEY_SERACH_MODEL, new Gson().toJson(search));
        context.startActivity(starter);
    }

    public static void start(Context context, List<Detail> details) {
        Intent starter = new Intent(context, SellerDashboardSearchActivity.class);
        starter.putParcelableArrayListExtra(SellerDashboardSearchProductFragment.KEY_BUYER_DETAIL_LIST, new ArrayList<>(details));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is forwarded under the same key it arrives with.
        Bundle bundle = new Bundle();
        if (getIntent().hasExtra(SellerDashboardSearchProductFragment.KEY_SERACH_MODEL)) {
            bundle.putString(SellerDashboardSearchProductFragment.KEY_SERACH_MODEL, getIntent().getStringExtra(SellerDashboardSearchProductFragment.KEY_SERACH_MODEL));
        } else if (getIntent().hasExtra(SellerDashboardSearchProductFragment.KEY_BUYER_DETAIL_LIST)) {
            ArrayList<Detail> details = getIntent().getParcelableArrayListExtra(SellerDashboardSearchProductFragment.KEY_BUYER_DETAIL_LIST);
            bundle.putParcelableArrayList(SellerDashboardSearchProductFragment.KEY_BUYER_DETAIL_LIST, details);
        }
        setContainerFragment(SellerDashboardSearchProductFragment.class, bundle, false);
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
        return getString(R.string.title_activity_seller_dashboard);
    }
}
