/*
 * Shows shops as a horizontal, snapping strip decoded from JSON in the fragment arguments, or an
 * empty-state text when there are none. The list is parsed in onCreateView and rendered by
 * setupView, which onViewCreated calls. Tapping a shop opens its details, and the see-all button
 * opens the full sellers screen.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltator.R;
import com.teltator.adapters.home.HomeSellersAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Shop;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.activities.seller.SellersActivity;
import com.teltator.ui.custom.CustomLinearLayoutManager;
import com.teltator.ui.custom.GravitySnapHelper;

import java.util.List;

public class LovableSellersFragment extends BaseFragment implements RecycleViewListener {

    /**
     * Argument key for the shops, stored as a JSON array string.
     */
    public static final String KET_SELLERS_LIST = "KET_SELLERS_LIST";

    @BindView(R.id.rvLovableSellers)
    RecyclerView rvLovableSellers;
    @BindView(R.id.tvNoShops)
    TextView tvNoShops;

    List<Shop> shopList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lovable_sellers, container, false);
        ButterKnife.bind(this, view);
        // check for shop list in extra
        if (getArguments() != null && getArguments().containsKey(KET_SELLERS_LIST)) {
            // If the key is absent, shopList stays null, and setupView treats that the same as an
            // empty list.
            shopList = new Gson().fromJson(getArguments().getString(KET_SELLERS_LIST, ""), new TypeToken<List<Shop>>() {
            }.getType());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();

    }

    @Override
    public void update(Bundle bundle) {

    }

    private void setupView() {
        // A null or empty list both swap the RecyclerView for tvNoShops and skip the adapter, so
        // no item click can occur.
        if (shopList == null || shopList.size() == 0) {
            rvLovableSellers.setVisibility(View.GONE);
            tvNoShops.setVisibility(View.VISIBLE);
            return;
        }
        rvLovableSellers.setLayoutManager(new CustomLinearLayoutManager(rvLovableSellers.getContext(), LinearLayoutManager.HORIZONTAL, false));
        HomeSellersAdapter sellersAdapter = new HomeSellersAdapter(shopList, this);
        // Fixed size tells the RecyclerView that changes to the adapter's content do not resize
        // it, so it can skip a full relayout.
        rvLovableSellers.setHasFixedSize(true);
        rvLovableSellers.setNestedScrollingEnabled(false);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(rvLovableSellers);
        rvLovableSellers.setAdapter(sellersAdapter);
        
    }


    /**
     * Connected by the ButterKnife binding, which calls this method through a debouncing click
     * listener.
     */
    @OnClick(R.id.btnSeeAllLovableSellers)
    public void btnSeeAllLovableSellersClicked() {
        SellersActivity.start(getContext());
    }


    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // The position indexes shopList directly because the adapter was built from it; the shop
        // id is what the details screen receives.
        SellerDetailsViewActivity.start(getContext(),shopList.get(position).getId());

    }
}
