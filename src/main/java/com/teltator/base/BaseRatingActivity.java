/*
 * Turns confirmations from the rating and remark dialogs into API calls for product ratings, shop
 * ratings and cart item remarks, then reports the outcome to subclasses through onReviewUpdate or
 * onRemarkUpdate. The fields keep the last dialog's tag, review, cart item id and remark between
 * the request and its callback, so confirming a second dialog before the first reply arrives
 * overwrites what the first callback will read. All three requests share the listener from
 * getRatingListener, which tells a rating reply from a cart reply by its response type.
 */
package com.teltator.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CartUpdateRemarkRequest;
import com.teltator.network.models.request.product.ReviewRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.cart.CartItem;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.product.RateResponse;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.response.shared.ErrorResponse;

import java.util.List;

public abstract class BaseRatingActivity extends BaseDrawerActivity {
    /**
     * Read in getRatingListener's callback, so it is set in onDialogOk before any request starts.
     */
    String dialogTag;
    Review review;
    String cartItemId;
    String remark;

    @Override
    public void onDialogOk(String tag, Object data) {
        super.onDialogOk(tag, data);

        // Stored for every tag, including ones this switch ignores, so onReviewUpdate later
        // receives the tag that started the request.
        dialogTag = tag;

        switch (tag) {
            // Both product rating tags take the same request path. They differ only in the tag
            // handed back to onReviewUpdate.
            case "DIALOG_TAG_RATE_PRODUCT":
            case "DIALOG_TAG_RATE_TOP_ITEMS":
                postProductRating((Bundle) data);
                break;

            case "DIALOG_TAG_RATE_SHOP":
                postShopRating((Bundle) data);
                break;

            case "DIALOG_TAG_WRITE_REMARK":
                postProductRemark((Bundle) data);
                break;

            // DIALOG_TAG_LOGOUT: BaseDrawerActivity has already passed it on to the fragment.
        }
    }

    private void postProductRating(Bundle data) {
        // A missing count gives 0 and missing text gives an empty string. A missing id falls back
        // to "0" here and in the Review below.
        int rateValue = data.getInt("EXTRA_RATING_COUNT");
        String rateText = data.containsKey("EXTRA_RATING_TEXT") ? data.getString("EXTRA_RATING_TEXT") : "";

        // The id goes in the product slot and the shop slot is null. postShopRating uses the same
        // values with the slots swapped.
        ReviewRequest reviewsRequest = new ReviewRequest(data.getString("EXTRA_RATING_ID", "0"),
                rateValue, rateText, null);

        // Create review object
        review = new Review(rateText, rateValue, data.getString("EXTRA_RATING_ID", "0"));

        // Call API
        invokeAPI(NetworkAPIManager.getInstance().rateProduct(reviewsRequest, getRatingListener()));
    }

    private void postShopRating(Bundle data) {
        int rateValue = data.getInt("EXTRA_RATING_COUNT");
        String rateText = data.containsKey("EXTRA_RATING_TEXT") ? data.getString("EXTRA_RATING_TEXT") : "";

        ReviewRequest reviewsRequest = new ReviewRequest(null,
                rateValue, rateText, data.getString("EXTRA_RATING_ID", "0"));

        // Create review object
        review = new Review(rateText, rateValue, data.getString("EXTRA_RATING_ID", "0"));

        // Call API
        invokeAPI(NetworkAPIManager.getInstance().rateShop(reviewsRequest, getRatingListener()));
    }

    private void postProductRemark(Bundle data) {
        remark = data.containsKey("EXTRA_RATING_TEXT") ? data.getString("EXTRA_RATING_TEXT") : "";
        cartItemId = data.getString("EXTRA_RATING_ID", "0");

        // An empty or missing remark sends no request and triggers no callback, although both
        // fields above are still overwritten.
        if (!TextUtils.isEmpty(remark)) {
            CartUpdateRemarkRequest request = new CartUpdateRemarkRequest(remark, cartItemId);

            invokeAPI(NetworkAPIManager.getInstance().updateCartRemark(request, getRatingListener()));
        }
    }

    public ResponseHandlerListener getRatingListener() {
        return new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object object) {
                // RateResponse is checked first. Any other error-free BaseResponse is treated as
                // the cart reply to a remark update and is cast to CartResponse.
                if (object instanceof RateResponse) {
                    if (((RateResponse) object).hasErrors()) {
                        showAPIErrorDialog((BaseResponse) object);
                    } else {
                        onReviewUpdate(review, dialogTag);
                    } // end-else
                } else if (object instanceof BaseResponse && !((BaseResponse) object).hasErrors()) {
                    List<CartItem> items = ((CartResponse) object).getResult().getCartItems();

                    // Finds the cart item by the id saved in postProductRemark and passes the
                    // remark the server stored. If no item matches, onRemarkUpdate is not called.
                    for (int index = 0; index < items.size(); index++) {
                        CartItem item = items.get(index);

                        if (item.getId().equals(cartItemId)) {
                            onRemarkUpdate(cartItemId, item.getRemarks());
                            break;
                        }
                    }
                } else {
                    // Reached when a cart reply carries errors.
                    showAPIErrorDialog((BaseResponse) object);
                } // end-else
            }

            @Override
            public void onServerFailure(ErrorResponse error) {
                if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else
                    showServerError();

            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows the generic server error, the same message as a
                // non-unauthorized server code.
                showServerError();
            }
        };
    }

    protected abstract void onReviewUpdate(Review review, String tag);

    protected abstract void onRemarkUpdate(String cartItemId, String remark);

    /**
     * The defaults are view id 0, no drawer icon and a null title. Subclasses override these to
     * set their own screen.
     */
    @Override
    public int getViewID() {
        return 0;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
