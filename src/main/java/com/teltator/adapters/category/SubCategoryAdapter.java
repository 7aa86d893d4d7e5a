/*
 * Lists subcategories plus one extra final row. That row is bound with a null subcategory and a
 * true flag, and every other row with its subcategory and false. Each holder gets the shared
 * listener for clicks. A null list shows no rows, not even the extra one.
 */
package com.teltator.adapters.category;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.category.SubCategory;
import com.teltator.viewholders.category.SubCategoryViewHolder;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryViewHolder> {
    private List<SubCategory> subCategoryList;
    private RecycleViewListener recycleViewListener;

    public SubCategoryAdapter(List<SubCategory> subCategoryList, RecycleViewListener recycleViewListener) {
        this.subCategoryList = subCategoryList;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        // Example: 3 subcategories give 4 rows, and position 3 is bound as (null, 3, true).
        holder.bindView(position == subCategoryList.size() ? null : subCategoryList.get(position), position, position == subCategoryList.size());
    }

    @Override
    public int getItemCount() {
        return subCategoryList != null ? subCategoryList.size() + 1 : 0;
    }

    /**
     * Valid positions run from 0 to size - 1, because the extra row has no SubCategory behind it;
     * a null list gives null.
     */
    public SubCategory get(int position) {
        return subCategoryList != null ? subCategoryList.get(position) : null;
    }
}
