/*
 * Shows one subcategory row with a title and a direction arrow, and reports taps to the
 * RecycleViewListener with the position stored by bindView.
 */
package com.teltator.viewholders.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.network.models.response.category.SubCategory;

public class SubCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    private RecycleViewListener recycleViewListener;
    private int position;

    public SubCategoryViewHolder(View itemView, RecycleViewListener recycleViewListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewListener = recycleViewListener;
        itemView.setOnClickListener(this);
    }

    public void bindView(SubCategory category, int position,boolean isAllProducts) {
        this.position = position;
        // The all-products row shows a fixed label instead of the category title, so category is
        // not read in that case.
        if(isAllProducts){
            tvSubCategory.setText(itemView.getContext().getString(R.string.show_all_products));
        }else {
            tvSubCategory.setText(category.getTitle());
        }
         // Reads the stored locale on every bind: "ar" picks next_arrow_ar, and any other value,
         // or no stored value (default "en"), picks next_arrow.
         ivIcon.setImageResource(SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en").equals("ar") ? R.drawable.next_arrow_ar : R.drawable.next_arrow);

    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }
    }
}
