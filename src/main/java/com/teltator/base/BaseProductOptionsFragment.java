/*
 * Handles the action buttons on product cards for fragments that list products in a RecyclerView:
 * seller view, wishlist toggle, rating and add to cart. Wishlist, rating and cart actions need a
 * logged-in user; otherwise the registration screen opens. A wishlist toggle is optimistic: the
 * product's flag is flipped and its row redrawn before the request goes out, and the request
 * callbacks flip it back and redraw again if the server refuses or the call fails. Subclasses
 * supply the list through getProductsRecycler, and the from byte passed with a click picks which
 * adapter type the row update is sent to.
 */
package com.teltator.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.teltator.R;
import com.teltator.adapters.category.CategoryProductsAdapter;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.Consts;
import com.teltator.interfaces.ProductItemClickListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CartRequest;
import com.teltator.network.models.request.wishlist.WishListRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.product.SimilarProductsAdapter;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.dialogs.RateDialog;

public abstract class BaseProductOptionsFragment extends BaseFragment implements ProductItemClickListener {
    @Override
    public void onSeeSellerClickListener(View v, Product product, int position) {
        // Opens the product view screen for the clicked product's id, with no login check.
        ProductViewActivity.start(getContext(), product.getId());
    }

    @Override
    public void onAddToWishListClickListener(View v, final Product product, final int position, final byte from) {
        // A null product returns before the login check, so not even the registration screen
        // opens.
        if (product == null)
            return;

        if (UserManager.getInstance().isUserLogin()) {
            // The current flag picks the direction. The local state is changed and the row redrawn
            // first, so the heart updates at once rather than after the round trip.
            if (product.isInWishList()) {
                // Remove from wishlist
                product.removeFromWishList();

                updateProductItem(product, position, from);

                // This callback undoes a removal, so its revert adds the product back. A response
                // that is not a BaseResponse leaves the optimistic change in place and shows no
                // toast.
                invokeAPI(NetworkAPIManager.getInstance().removeFromWishList(product.getId(), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof BaseResponse) {
                            if (((BaseResponse) object).hasErrors()) {
                                // Error
                                Toast.makeText(getContext(), R.string.remoe_from_wishlist_failed, Toast.LENGTH_SHORT).show();

                                // Revert
                                revert();
                            } else {
                                // Success
                                Toast.makeText(getContext(), R.string.remove_from_wishlist_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse error) {
                        // Revert
                        revert();

                        // The flag is restored before the message. An unauthorized code shows the
                        // logout error, and any other server code shows the generic server error.
                        if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                            showLogoutError();
                        else
                            showServerError();

                    }

                    // A transport failure only restores the flag, with no message to the user.
                    @Override
                    public void onFailure(Throwable t) {
                        // Revert
                        revert();
                    }

                    // Uses the product, position and from captured from the click, so the same row
                    // is redrawn even if the user has scrolled since.
                    private void revert() {
                        // Add to wishlist
                        product.addToWishList();

                        updateProductItem(product, position, from);
                    }
                }));
            } else {
                // Add to wishlist
                product.addToWishList();

                updateProductItem(product, position, from);

                // Mirrors the removal branch: a refused or failed add removes the product from the
                // wishlist again.
                invokeAPI(NetworkAPIManager.getInstance().addToWishList(new WishListRequest(product.getId()), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof BaseResponse) {
                            if (((BaseResponse) object).hasErrors()) {
                                // Error
                                Toast.makeText(getContext(), R.string.add_to_wishlist_failed, Toast.LENGTH_SHORT).show();

                                // Revert
                                revert();
                            } else {
                                // Success
                                Toast.makeText(getContext(), R.string.add_to_wishlist_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse error) {
                        // Revert
                        revert();

                        if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                            showLogoutError();
                        else
                            showServerError();

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Revert
                        revert();
                    }

                    private void revert() {
                        // Remove from wishlist
                        product.removeFromWishList();

                        updateProductItem(product, position, from);
                    }
                }));
            }
        } else {
            // Not logged in: the product is left untouched and the user is sent to registration.
            RegisterActivity.start(getActivity());
        } // end-else
    }

    /**
     * Posting to the RecyclerView runs the adapter update on the view's message queue rather than
     * inside the current call. Each from value must match the adapter type the recycler holds, or
     * the cast throws ClassCastException. A from value other than the two constants does nothing.
     */
    private void updateProductItem(Product product, int position, byte from) {
        if (from == Consts.FROM_CATEGORY_PRODUCTS.byteValue()) {
            getProductsRecycler().post(() ->
                    ((CategoryProductsAdapter) getProductsRecycler().getAdapter()).updateItem(position, product));
        } else if (from == Consts.FROM_PRODUCT_DETAIL.byteValue()) {
            getProductsRecycler().post(() ->
                    ((SimilarProductsAdapter) getProductsRecycler().getAdapter()).updateItem(position, product));
        }
    }

    /**
     * Called on every wishlist redraw, including from network callbacks, so it must return the
     * list whose adapter holds the product rows.
     */
    protected abstract RecyclerView getProductsRecycler();

    @Override
    public void onRateClickListener(View v, Product product, int position) {
        if (UserManager.getInstance().isUserLogin()) {
            // The dialog tag "DIALOG_TAG_RATE_PRODUCT" is the same string
            // BaseRatingActivity.onDialogOk routes to postProductRating. The user's current review
            // and rating are passed so the dialog opens prefilled, and the product id is passed as
            // the target.
            RateDialog.newInstance("DIALOG_TAG_RATE_PRODUCT", "TAG_RATE_DIALOG",
                    R.string.rate_dialog_title, product.getCurrentReview(), product.getCurrentUserRate(),
                    R.string.ok, product.getId()).show(getFragmentManager());
        } else {
            RegisterActivity.start(getActivity());
        } // end-else
    }

    @Override
    public void onAddToCartClickListener(View v, Product product, int position) {
        if (UserManager.getInstance().isUserLogin()) {
            // Always adds a quantity of 1 and, unlike the wishlist, changes nothing locally before
            // the server answers.
            invokeAPI(NetworkAPIManager.getInstance().addProductToCart(new CartRequest(product.getId(), 1), new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {
                    // The success path casts to CartResponse to read the new cart count. Posting
                    // it as a sticky event lets screens that subscribe later still receive the
                    // latest count.
                    if (object instanceof BaseResponse && !((BaseResponse) object).hasErrors()) {
                        Toast.makeText(getContext(), R.string.add_to_cart_success, Toast.LENGTH_SHORT).show();

                        // Notify cart items change
                        EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(((CartResponse) object)
                                .getResult().getCartCount()));
                    } else {
                        // Covers both a response with errors and a result that is not a
                        // BaseResponse.
                        Toast.makeText(getContext(), R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
                    } // end-else
                }

                @Override
                public void onServerFailure(ErrorResponse error) {
                    // An unauthorized code shows the logout error, and any other server code shows
                    // the generic server error.
                    if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                        showLogoutError();
                    else
                        showServerError();
                }

                @Override
                public void onFailure(Throwable t) {
                    // A transport failure shows the same toast as a refused add.
                    Toast.makeText(getContext(), R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
                }
            }));
        } else {
            RegisterActivity.start(getActivity());
        }
    }

    /**
     * Does nothing here; subclasses override it to handle update data.
     */
    @Override
    public void update(Bundle data) {

    }

    /**
     * Plain item clicks are ignored unless a subclass overrides this.
     */
    @Override
    public void onItemClickListener(View v, Product product) {

    }
}
