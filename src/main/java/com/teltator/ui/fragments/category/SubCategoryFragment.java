/*
 * Shows the sub categories of one category as a vertical list with dividers and opens a product
 * listing for whichever row is tapped. The category id comes from the fragment arguments and the
 * list comes from LookupsManager. The fragment itself is the adapter's click listener, so taps
 * come back to onRecycleViewItemClickListener.
 */
package com.teltator.ui.fragments.category;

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

import com.teltator.R;
import com.teltator.adapters.category.SubCategoryAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.LookupsManager;
import com.teltator.network.models.response.category.SubCategory;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;
import com.teltator.ui.custom.DividerItemDecoration;

import java.util.List;

public class SubCategoryFragment extends BaseFragment implements RecycleViewListener {

    /**
     * Argument key under which the parent category id is passed; if the key is absent, categoryId
     * stays null.
     */
    public static final String EXTRA_SUB_CATEGORY_ID = "EXTRA_SUB_CATEGORY_ID";

    @BindView(R.id.rvSubCategory)
    RecyclerView rvSubCategory;

    private List<SubCategory> subCategoryList;
    private String categoryId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_SUB_CATEGORY_ID)) {
            categoryId = getArguments().getString(EXTRA_SUB_CATEGORY_ID);
        }
        // The same list object is handed to the adapter, and the click handler uses its size to
        // tell sub category rows from the trailing row.
        subCategoryList = LookupsManager.getInstance().getSubCategories(categoryId);
        rvSubCategory.setLayoutManager(new LinearLayoutManager(rvSubCategory.getContext()));
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(subCategoryList, this);
        rvSubCategory.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvSubCategory.setAdapter(subCategoryAdapter);
    }

    @Override
    public void update(Bundle bundle) {

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // Positions 0 to size-1 are sub categories. With 3 sub categories, position 3 is the extra
        // row and opens the products of categoryId itself.
        if (position == subCategoryList.size()) {
            // item after the sub categories opens the parent category
            String categoryTitle = getActivity() != null ? ((SubCategoryActivity) getActivity()).getScreenTitle() : "";
            CategoryProductsActivity.start(getContext(), categoryId, categoryTitle, null, true, null);
        } else {
            SubCategoryAdapter adapter = (SubCategoryAdapter) rvSubCategory.getAdapter();
            SubCategory subCategory = adapter.get(position);
            CategoryProductsActivity.start(getContext(), subCategory.getId(), subCategory.getTitle(), null, true, null);
        }
    }
}
