/*
 * Callbacks for product-row actions: opening the product, wishlist with a status byte, cart,
 * seller and rating. All of them except the plain item click also pass the row position.
 */
package com.teltator.interfaces;

import android.view.View;

import com.teltator.network.models.response.home.Product;

public interface ProductItemClickListener {

    void onItemClickListener(View view, Product product);

    void onAddToWishListClickListener(View view, Product product, int position, byte productStat);

    void onAddToCartClickListener(View view, Product product, int position);

    void onSeeSellerClickListener(View view, Product product, int position);

    void onRateClickListener(View view, Product product, int position);
}
