/*
 * Shows a horizontal, start-snapping list of products that arrives as a JSON string in the
 * fragment arguments, together with a title and a see-all button. onCreateView decodes the
 * arguments into productList, title and categoryId. onViewCreated then calls setupView, which
 * either fills the list or swaps it for the no-items text. The button opens
 * CategoryProductsActivity with the stored categoryId.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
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
import com.teltator.adapters.home.PopularNowAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.network.models.response.home.Product;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.custom.CustomLinearLayoutManager;
import com.teltator.ui.custom.GravitySnapHelper;

import java.lang.reflect.Type;
import java.util.List;

public class PopularNowFragment extends BaseFragment {
    public static final String KET_PRODUCTS_LIST = "KET_PRODUCTS_LIST";
    public static final String KET_PRODUCTS_TITLE = "KET_PRODUCTS_TITLE";
    public static final String KET_PRODUCTS_CATEGORY_ID = "KET_PRODUCTS_CATEGORY_ID";
    public static final String POPULAR_NOW_ID = "-1";
    private String title;
    private String categoryId;

    @BindView(R.id.rvPopularNow)
    RecyclerView rvPopularNow;
    @BindView(R.id.tvNoItems)
    TextView tvNoItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Null when the arguments lack KET_PRODUCTS_LIST; setupView treats null and empty the same
     * way.
     */
    List<Product> productList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_popular_now, container, false);
        ButterKnife.bind(this, itemView);
        // Arguments are read here, before onViewCreated calls setupView. Without the list key,
        // title and categoryId also stay null.
        if (getArguments() != null && getArguments().containsKey(KET_PRODUCTS_LIST)) {
            // The anonymous TypeToken subclass keeps the List<Product> element type, which Gson
            // needs to build Product objects.
            Type type = new TypeToken<List<Product>>() {
            }.getType();
            productList = new Gson().fromJson(getArguments().getString(KET_PRODUCTS_LIST, ""), type);
            title = getArguments().getString(KET_PRODUCTS_TITLE, "");
            categoryId = getArguments().getString(KET_PRODUCTS_CATEGORY_ID, "");
        }
        return itemView;
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    private void setupView() {
        // A null title leaves the text from the layout in place.
        if(title != null) tvTitle.setText(title);
        if (productList != null && productList.size() != 0) {
            rvPopularNow.setLayoutManager(new CustomLinearLayoutManager(rvPopularNow.getContext(), LinearLayoutManager.HORIZONTAL, false));
            PopularNowAdapter popularNowAdapter = new PopularNowAdapter(productList);
            // With nested scrolling off, the horizontal list does not hand its scrolls to an
            // enclosing scrolling parent.
            rvPopularNow.setNestedScrollingEnabled(false);
            // Snapping to START makes a fling settle with an item aligned to the start edge.
            SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(rvPopularNow);
            rvPopularNow.setAdapter(popularNowAdapter);
        } else {
            // Missing or empty data hides the list and shows tvNoItems instead.
            rvPopularNow.setVisibility(View.GONE);
            tvNoItems.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnSeeAllPopularNow)
    public void btnSeeAllPopularNowClicked() {
        // categoryId is null if the arguments carried no product list, and the title always comes
        // from R.string.popular_now rather than the title argument.
        CategoryProductsActivity.start(getContext(), categoryId, getString(R.string.popular_now), null, false, null);

    }
}
