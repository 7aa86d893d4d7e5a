/*
 * Shows one of two statistics lists passed in the fragment's arguments. A JSON-encoded search
 * model fills separate max and min product lists, while a parcelable list of buyer detail entries
 * fills a third list. When the view is created the arguments are read once and the case is picked
 * by which key is present. The title and the visibility of the three lists are then set, and each
 * shown list gets a vertical layout manager, a divider and, when non-empty, its adapter. Item
 * clicks and update are accepted but ignore their input.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboarBuyerProductDetailAdapter;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboardSearchMaxProductListAdapter;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboardSearchMinProductListAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Max;
import com.teltator.network.models.response.sellerDashboardDetails.Min;
import com.teltator.network.models.response.sellerDashboardDetails.Search;
import com.teltator.ui.custom.DividerItemDecoration;

import java.util.List;

public class SellerDashboardSearchProductFragment extends BaseFragment implements RecycleViewListener {

    /**
     * Argument key whose value is a Search model as a JSON string, read back with Gson.
     */
    public static final String KEY_SERACH_MODEL = "KEY_SERACH_MODEL";
    /**
     * Argument key whose value is a parcelable ArrayList of buyer detail entries.
     */
    public static final String KEY_BUYER_DETAIL_LIST = "KEY_BUYER_DETAIL_LIST";
    @BindView(R.id.rvSearchMaxProductList)
    RecyclerView rvSearchMaxProductList;
    @BindView(R.id.rvSearchMinProductList)
    RecyclerView rvSearchMinProductList;
    @BindView(R.id.rvSearchBuyerProductList)
    RecyclerView rvSearchBuyerProductList;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Decoded from the arguments each time the view is created; nothing else in the fragment reads
     * it.
     */
    private Search searchProduct;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_appear_serach, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Despite its name, the called method only reads the arguments. It runs after binding, so
        // the views exist.
        fetchDashboardDetail();
    }

    private void fetchDashboardDetail(){
        // Without arguments, or with neither key present, the three lists keep their layout
        // defaults and the title stays unchanged.
        if (getArguments() != null) {
            // The search key is checked first, so when both keys are present the buyer list is not
            // shown.
            if (getArguments().containsKey(KEY_SERACH_MODEL)) {
                rvSearchMaxProductList.setVisibility(View.VISIBLE);
                rvSearchMinProductList.setVisibility(View.VISIBLE);
                rvSearchBuyerProductList.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.no_of_times_products_appeared));
                // Precondition: the JSON must decode to a Search whose max and min lists are
                // non-null, because their sizes are read below.
                searchProduct = new Gson().fromJson(getArguments().getString(KEY_SERACH_MODEL), Search.class);
                List<Max> maxProductList = searchProduct.getMax();
                List<Min> minProductList = searchProduct.getMin();
                rvSearchMinProductList.setLayoutManager(new LinearLayoutManager(rvSearchMinProductList.getContext()));
                DashboardSearchMinProductListAdapter minProductListAdapter = new DashboardSearchMinProductListAdapter(minProductList, this);
                rvSearchMinProductList.addItemDecoration(new DividerItemDecoration(rvSearchMinProductList.getContext(), LinearLayoutManager.VERTICAL));
                // An empty list leaves the RecyclerView without an adapter, so it shows nothing
                // while still visible.
                if (minProductList.size() != 0) {
                    rvSearchMinProductList.setAdapter(minProductListAdapter);
                }
                rvSearchMaxProductList.setLayoutManager(new LinearLayoutManager(rvSearchMaxProductList.getContext()));
                DashboardSearchMaxProductListAdapter maxProductListAdapter = new DashboardSearchMaxProductListAdapter(maxProductList, this);
                rvSearchMaxProductList.addItemDecoration(new DividerItemDecoration(rvSearchMaxProductList.getContext(), LinearLayoutManager.VERTICAL));
                if (maxProductList.size() != 0) {
                    rvSearchMaxProductList.setAdapter(maxProductListAdapter);
                }
            } else if (getArguments().containsKey(KEY_BUYER_DETAIL_LIST)) {
                rvSearchMaxProductList.setVisibility(View.GONE);
                rvSearchMinProductList.setVisibility(View.GONE);
                rvSearchBuyerProductList.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.no_of_times_buyers_enter_product_pages));
                // Read as a raw List and passed unchanged to the buyer adapter, which is attached
                // only when the list is non-empty.
                List detailList = getArguments().getParcelableArrayList(KEY_BUYER_DETAIL_LIST);
                rvSearchBuyerProductList.setLayoutManager(new LinearLayoutManager(rvSearchBuyerProductList.getContext()));
                DashboarBuyerProductDetailAdapter dashboarBuyerProductDetailAdapter = new DashboarBuyerProductDetailAdapter(detailList, this);
                rvSearchBuyerProductList.addItemDecoration(new DividerItemDecoration(rvSearchBuyerProductList.getContext(), LinearLayoutManager.VERTICAL));
                if (detailList.size() != 0) {
                    rvSearchBuyerProductList.setAdapter(dashboarBuyerProductDetailAdapter);
                }
            }
        }
    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {

    }

    @Override
    public void update(Bundle data) {

    }
}
