/*
 * Draws a divider drawable under every visible row of a RecyclerView, inset on both sides by a
 * dimension resource whose id is passed in as padding.
 */
package com.teltator.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltator.R;

public class SideMenuDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int padding;

    public SideMenuDecoration(Context context, int padding) {
        mDivider = AppCompatResources.getDrawable(context, R.drawable.white_line);
        this.padding = padding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // padding is resolved as a dimension resource id here; if it resolves to 48px in a parent
        // 1080px wide with no right padding, the line spans from 48 to 1032.
        int left = parent.getContext().getResources().getDimensionPixelSize(padding);
        int right = parent.getWidth() - parent.getPaddingRight() - parent.getContext().getResources().getDimensionPixelSize(padding);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts at the child's bottom edge plus its bottom margin and is as tall as
            // the drawable's intrinsic height; onDrawOver paints it above the rows.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
