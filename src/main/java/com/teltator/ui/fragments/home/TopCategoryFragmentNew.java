/*
 * Lists the top categories in rvCategoryList through TopCategoriesAdapter, taking the list from
 * the LookupsManager singleton rather than the fragment arguments. A tap maps the adapter position
 * back to a category id and looks that id up again. It then opens SubCategoryActivity when the
 * category has subcategories, or CategoryProductsActivity otherwise.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.home.TopCategoriesAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.managers.LookupsManager;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.activities.category.SubCategoryActivity;

import java.util.List;

public class TopCategoryFragmentNew extends BaseFragment {
    public static final String TAG = "TopCategoryFragmentNew";

    /**
     * Set only when the lookup returns categories; otherwise it stays null and no adapter is
     * attached.
     */
    private TopCategoriesAdapter adapter;
    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;
    private List<Category> topCategoryList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_category_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topCategoryList = LookupsManager.getInstance().getCategories();
        // With no categories, the RecyclerView gets no adapter and shows nothing.
        if (topCategoryList != null && !topCategoryList.isEmpty()) {

            adapter = new TopCategoriesAdapter(getActivity(), topCategoryList);
            rvCategoryList.setAdapter(adapter);
            adapter.setmOnItemClickListener(new TopCategoriesAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes topCategoryList, the same list handed to the adapter, so
                    // the two must stay in step.
                    String categoryId = topCategoryList.get(position).getId();

                    // String.valueOf on a null id yields the text "null", which is then looked up
                    // like any other id.
                    Category lookUpCategory = LookupsManager.getInstance().getCategory(String.valueOf(categoryId));
                    // If the id has no match in the lookups, the tap does nothing.
                    if (lookUpCategory != null) {
                        // Null and empty subcategory lists both lead to the product list.
                        if (lookUpCategory.getSubCategories() != null && lookUpCategory.getSubCategories().size() > 0) {
                            SubCategoryActivity.start(getContext(), lookUpCategory);
                        } else {
                            CategoryProductsActivity.start(getContext(), lookUpCategory.getId(),
                                    lookUpCategory.getItemTitle(), null, true, null);
                        }
                    }
                }
            });
        }
    }
}
