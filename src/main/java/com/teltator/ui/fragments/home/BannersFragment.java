/*
 * Displays a vertical list of banners decoded from JSON in the fragment arguments and routes
 * banner taps by banner type. The list is parsed in onCreateView, before onViewCreated calls
 * setupView, so the adapter receives it when it is first created.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltator.R;
import com.teltator.adapters.home.BannersAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Banner;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;

import java.util.List;

public class BannersFragment extends BaseFragment implements RecycleViewListener {

    /**
     * Argument key holding the banners as a JSON array string, which Gson decodes into a List of
     * Banner.
     */
    public static final String KET_BANNERS_LIST = "KET_BANNERS_LIST";

    @BindView(R.id.rvBanners)
    RecyclerView rvBanners;

    List<Banner> bannerList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banners, container, false);
        ButterKnife.bind(this, view);
        // check for banners list in extra
        if (getArguments() != null && getArguments().containsKey(KET_BANNERS_LIST)) {
            // The anonymous TypeToken subclass keeps the generic List<Banner> type at runtime, so
            // Gson builds Banner objects rather than maps.
            bannerList = new Gson().fromJson(getArguments().getString(KET_BANNERS_LIST, ""), new TypeToken<List<Banner>>() {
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
        // Without the argument there is no list. The RecyclerView then gets no adapter, stays
        // empty, and no click can reach the handler.
        if (bannerList == null) {
            return;
        }
        rvBanners.setLayoutManager(new LinearLayoutManager(rvBanners.getContext(), LinearLayoutManager.VERTICAL, false));
        BannersAdapter bannersAdapter = new BannersAdapter(bannerList, this);
        // Nested scrolling is turned off so an enclosing scrolling container scrolls this list as
        // part of its own content.
        rvBanners.setNestedScrollingEnabled(false);
        rvBanners.setAdapter(bannersAdapter);

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // The position indexes bannerList directly because the adapter was built from the same
        // list.
        Banner banner = bannerList.get(position);
        // Any type other than the three cases below is ignored.
        switch (banner.getType()) {
            case "product":
                // product banners open nothing
                break;

            case "seller":
                // For seller banners, the url field is the value SellerDetailsViewActivity.start
                // receives to identify the seller.
                SellerDetailsViewActivity.start(getContext(), banner.getUrl());
                break;

            case "url":
                WebViewActivity.start(getContext(), banner.getUrl(),getString(R.string.app_name));
                break;
        }
    }
}
