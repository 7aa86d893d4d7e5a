/*
 * Callbacks for a swipeable row: a click on the whole row, or on its delete, edit, cart or review
 * action, each with the row's view and position.
 */
package com.teltator.interfaces;

import android.view.View;

/**
 * interface used to handle swipeable rows.
 */
public interface RecycleViewSwipeListener {

    void onFullRowClickListener(View view, int position);

    void onDeleteClickListener(View view, int position);

    void onEditClickListener(View view, int position);

    void onCartClickListener(View view, int position);

    void onReviewClickListener(View view, int position);
}
