/*
 * Shows a category strip that appears endless: the reported item count is Integer.MAX_VALUE, and
 * each position is mapped back into the list with a modulo. Each row loads the category image
 * through ImageLoader and sets its title. A click is forwarded with the wrapped index to the
 * listener given to setmOnItemClickListener, if one has been set.
 */
package com.teltator.adapters.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.R;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.imageloader.ImageLoader;

import java.util.List;

public class TopCategoriesAdapter extends RecyclerView.Adapter<TopCategoriesAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<Category> topCategoryList;
    /**
     * Stays null until setmOnItemClickListener is called; clicks before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public TopCategoriesAdapter(Context ctx, List<Category> topCategoryList) {
        mContext = ctx;
        this.topCategoryList = topCategoryList;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_categories_items_new, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // Positions wrap around the list so the categories scroll endlessly
        ImageView mIvProCategory = (ImageView) holder.itemView.findViewById(R.id.ivCategory);
        TextView mTxtTitle = (TextView) holder.itemView.findViewById(R.id.tvCategory);
        // Example: with 5 categories, position 12 maps to 12 % 5 = 2, the third category.
        ImageLoader.loadImage(mContext, mIvProCategory, topCategoryList.get(position % topCategoryList.size()).getImage(), 0);
        mTxtTitle.setText(topCategoryList.get(position % topCategoryList.size()).getTitle());
        // The tag holds the wrapped list index, not the adapter position.
        holder.itemView.setTag(position % topCategoryList.size());

        (holder.getView()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the wrapped list index, the same value stored in the tag.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position % topCategoryList.size());
            }
        });
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view ,int position);
    }


    public void setmOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, which also keeps the modulo in onBindViewHolder
        // from dividing by zero.
        return topCategoryList == null || topCategoryList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

}
