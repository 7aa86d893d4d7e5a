/*
 * Builds a row of top-category tiles from a parcelable Category list in the fragment arguments,
 * adding one inflated item per category to llTopCategoryContainer. Tapping a tile fetches the
 * category again from LookupsManager by id. It opens SubCategoryActivity when that category has
 * subcategories and CategoryProductsActivity otherwise. If the lookup finds nothing, the tap does
 * nothing.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.managers.LookupsManager;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.imageloader.ImageLoader;

import java.util.ArrayList;

public class TopCategoryFragment extends BaseFragment {
    public static final String TAG = "TopCategoryFragment";
    public static final String EXTRA_TOP_CATEGORY_LIST = "EXTRA_TOP_CATEGORY_LIST";

    @BindView(R.id.llTopCategoryContainer)
    LinearLayout llTopCategoryContainer;


    /**
     * Filled only in onViewCreated, and only when the arguments carry EXTRA_TOP_CATEGORY_LIST.
     */
    private ArrayList<Category> topCategoryList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_category, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_TOP_CATEGORY_LIST)) {
            topCategoryList = getArguments().getParcelableArrayList(EXTRA_TOP_CATEGORY_LIST);
            // A null or empty list adds no tiles and leaves the container as inflated.
            if (topCategoryList != null && !topCategoryList.isEmpty()) addTopCategoryToView();

        }
    }

    private void addTopCategoryToView() {
        // The fallback of 4 is never reached, because the only caller passes a non-empty list.
        int size = topCategoryList != null ? topCategoryList.size() : 4;

        // The weight sum equals the tile count, and each tile gets weight 1 below; for example, 3
        // categories give a sum of 3 with 1 per tile.
        llTopCategoryContainer.setWeightSum(size);

        // The container is freshly inflated in onCreateView, so each new view starts with no tiles
        // from an earlier pass.
        for (Category category : topCategoryList) {
            View view = getLayoutInflater().inflate(R.layout.item_top_category, null);
            LinearLayout linearLayout = view.findViewById(R.id.llTopCategoryChildItem);
            ImageView ivTopCategoryImage = view.findViewById(R.id.ivTopCategoryImage);
            ImageLoader.loadImage(getContext(), ivTopCategoryImage, category.getImage(), 0);

            TextView tvTopCategoryTitle = view.findViewById(R.id.tvTopCategoryTitle);
            tvTopCategoryTitle.setText(category.getTitle());
            // The lambda captures this pass's category, so each tile looks up its own id.
            view.setOnClickListener(v -> {
                // Fetch fresh category data without asking child list(from Look up).

                Category lookUpCategory = LookupsManager.getInstance().getCategory(category.getId());
                // A category missing from the lookups turns the tap into a no-op.
                if (lookUpCategory != null) {
                    // A null or empty subcategory list counts as a leaf and goes straight to its
                    // products.
                    if (lookUpCategory.getSubCategories() != null && lookUpCategory.getSubCategories().size() > 0) {
                        SubCategoryActivity.start(getContext(), lookUpCategory);
                    } else {
                        CategoryProductsActivity.start(getContext(), lookUpCategory.getId(),
                                lookUpCategory.getItemTitle(), null, true, null);
                    }
                }
            });
            // Width 0 with weight 1 lets the weight, not the content, size each tile across the
            // row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            linearLayout.setLayoutParams(params);
            llTopCategoryContainer.addView(view);
        }
    }
}
