/*
 * Shows one product's detail screen. onViewCreated reads a product id from the arguments and
 * requests the product details. On success the response fills the image slider, prices, seller
 * block and similar-products row, and passes review and share data to two child fragments. The
 * loaded product is shared state that the click handlers read, and several of them return early
 * until it is set. Cart and wishlist taps call the network layer, and wishlist taps flip the icon
 * first, then undo the flip if the call fails.
 */
package com.teltator.ui.fragments.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.teltator.PicassoImageLoadingService;
import com.teltator.R;
import com.teltator.adapters.MainSliderAdapter;
import com.teltator.base.BaseProductOptionsFragment;
import com.teltator.events.NoInternetConnection;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.MyApplication;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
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
import com.teltator.network.models.response.home.ProductImage;
import com.teltator.network.models.response.product.ProductDetailResponse;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.response.product.SimilarProductsAdapter;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.network.models.shared.ReviewDetails;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.product.ProductImagesActivity;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.custom.CustomLinearLayoutManager;
import com.teltator.ui.custom.CustomRatingBar;
import com.teltator.ui.custom.GravitySnapHelper;
import com.teltator.ui.dialogs.RateDialog;
import com.teltator.ui.fragments.shared.ReviewsBreifFragment;
import com.teltator.ui.fragments.shared.SocialMediaShareFragment;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

public class ProductViewFragment extends BaseProductOptionsFragment
    implements PopupDialogListener
{
  private static final String TAG = "ProductViewFragment";
  @BindView(R.id.nsScrollParentLayout) NestedScrollView nsScrollParentLayout;
  @BindView(R.id.bannerSlider) Slider bannerSlider;
  @BindView(R.id.rbProductRating) CustomRatingBar rbProductRating;
  @BindView(R.id.tvRatingCount) TextView tvRatingCount;
  @BindView(R.id.ivSellerLogo) CircleImageView ivSellerLogo;
  @BindView(R.id.tvSellerName) TextView tvSellerName;
  @BindView(R.id.tvProductName) TextView tvProductName;
  @BindView(R.id.tvLblSimilarProducts) TextView tvLblSimilarProducts;
  @BindView(R.id.tvProductDescription) TextView tvProductDescription;
  @BindView(R.id.tvProductDaysToDeliver) TextView tvProductDaysToDeliver;
  @BindView(R.id.tvProductMinOrder) TextView tvProductMinOrder;
  @BindView(R.id.tvProductShippingCost) TextView tvProductShippingCost;
  @BindView(R.id.tvProductPrice) TextView tvProductPrice;
  @BindView(R.id.tvDiscountPrice) TextView tvDiscountPrice;
  @BindView(R.id.tvPercentOff) TextView tvPercentOff;
  @BindView(R.id.rbSellerRating) CustomRatingBar rbSellerRating;
  @BindView(R.id.tvSellerRatingCount) TextView tvSellerRatingCount;
  @BindView(R.id.llProductDetail) LinearLayout llProductDetail;
  @BindView(R.id.rvSimilarProducts) RecyclerView rvSimilarProducts;
  @BindView(R.id.llDiscount) LinearLayout llDiscount;
  @BindView(R.id.ivAddToCart) ImageView ivAddToCart;
  @BindView(R.id.ivAddToWishList) ImageView ivAddToWishList;
  @BindView(R.id.pbAddToCart) ProgressBar pbAddToCart;
  @BindView(R.id.ivPreviewImages) ImageView ivPreviewImages;
  @BindView(R.id.rlStoreContainer) RelativeLayout rlStoreContainer;
  /**
   * Argument key for the product id; if the arguments lack it, nothing loads and product stays
   * null.
   */
  private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
  /**
   * Id sent with the detail, cart, wishlist and rating requests; set once in onViewCreated.
   */
  private String productId;
  /**
   * Null until a detail response without errors arrives; updateReviews later swaps its
   * current-user review list.
   */
  private Product product;
  /**
   * Similar products from the same detail response; null or empty hides the whole similar section.
   */
  private List<Product> similarProduct;

  /**
   * Does nothing until product is loaded. The dialog is prefilled from the first current-user review, or
   * with empty text and a rating of 0 if there is none.
   */
  @OnClick(R.id.rlRate) public void rlRateClicked() {
    // Logged-out users are sent to registration instead of seeing the dialog.
    if (UserManager.getInstance().isUserLogin()) {
      if (product == null) {
        return;
      }
      RateDialog.newInstance("DIALOG_TAG_RATE_PRODUCT", "TAG_RATE_DIALOG",
          R.string.rate_dialog_title,
          product.getCurrentUserReview().size() > 0 ? product.getCurrentUserReview().get(0).getCommentText() : "",
          product.getCurrentUserReview().size() > 0 ? product.getCurrentUserReview().get(0).getUserRate() : 0,
          R.string.ok, productId).show(getFragmentManager());
    } else {
      RegisterActivity.start(getActivity());
    }
  }

  @Override protected RecyclerView getProductsRecycler() {
    return rvSimilarProducts;
  }

  /**
   * Finishing first means the tapped product's screen replaces this one rather than stacking on
   * top of it.
   */
  @Override public void onItemClickListener(View view, Product productObj) {
    getActivity().finish();
    ProductViewActivity.start(getContext(), productObj.getId());
  }

  /**
   * Behaves exactly like an item click: clickType is ignored and the tapped product's page
   * replaces this one.
   */
  @Override
  public void onSeeSellerClickListener(View view, Product productObj, int clickType) {
    getActivity().finish();
    ProductViewActivity.start(getContext(), productObj.getId());
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_product_view, container, false);
    ButterKnife.bind(this, view);
    // Registers the image-loading service for the banner slider; it runs here, before
    // setupProductImages gives the slider an adapter.
    Slider.init(new PicassoImageLoadingService(getActivity()));
    return view;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts only when the id argument is present, so a fragment created without it stays
    // blank.
    if (getArguments() != null) {
      if (getArguments().containsKey(KEY_PRODUCT_ID)) {
        productId = getArguments().getString(KEY_PRODUCT_ID);
        loadProductDetails();
      }
    }
  }

  /**
   * Bundles sent through update are ignored by this screen.
   */
  @Override public void update(Bundle bundle) {
    //do nothing
  }

  /**
   * Makes the given review the product's only current-user review, so the next rate dialog
   * prefills from it, then forwards it to the reviews child fragment. It dereferences product, so
   * it must run after details have loaded, and it does nothing if the child fragment is absent.
   */
  public void updateReviews(Review reviews) {
    ReviewsBreifFragment currentUserReviewFragment =
        (ReviewsBreifFragment) getChildFragmentManager().findFragmentById(R.id.fragmentOverAllReviews);
    if (currentUserReviewFragment != null) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_REFRESH_CURRENT_REVIEW", reviews);
      List<Review> newReview = new ArrayList<>();
      newReview.add(reviews);
      product.setCurrentUserReview(newReview);
      currentUserReviewFragment.update(bundle);
    }
  }

  /**
   * showProgress sets the root view's alpha to 0 until a callback runs, and the current language
   * id is sent so the text comes back localized.
   */
  private void loadProductDetails() {
    showProgress();
    invokeAPI(
        NetworkAPIManager.getInstance().getProductDetails(productId, UserManager.getInstance().getCurrentLanguageID(),
            new ResponseHandlerListener() {
              @Override public void onSuccess(Object response) {
                hideProgress();
                // Only a ProductDetailResponse without errors counts as success; anything else
                // hides the detail layout and shows the API error.
                if ((response instanceof ProductDetailResponse)
                    && (!((ProductDetailResponse) response).hasErrors())) {
                  ProductDetailResponse productDetailResponse = (ProductDetailResponse) response;
                  product = productDetailResponse.getProduct();
                  similarProduct = productDetailResponse.getSimilarProducts();
                  // updateViews runs before updateChildFragments, and both read the product that
                  // was just stored.
                  updateViews();
                  updateChildFragments();
                } else {
                  llProductDetail.setVisibility(View.GONE);
                  showAPIErrorDialog((BaseResponse) response);
                }
              }

              @Override public void onServerFailure(ErrorResponse error) {
                hideProgress();
                // An unauthorized code shows the logout error and leaves the detail layout
                // visible; any other server failure hides it.
                if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                  showLogoutError();
                } else {
                  llProductDetail.setVisibility(View.GONE);
                  showServerError();
                }
              }

              @Override public void onFailure(Throwable t) {
                hideProgress();
                llProductDetail.setVisibility(View.GONE);
                showServerError();
              }
            }));
  }

  /**
   * Returns without touching any view when product is null, so a failed load leaves the layout as
   * inflated.
   */
  private void updateViews() {
    if (product == null) {
      return;
    }
    MyApplication.setAnalyticsPair("Product_Name", product.getName());
    MyApplication.setAnalyticsPair("Product_Description", product.getDesc());
    //get product images
    List<ProductImage> imagesList = product.getProductImages();
    // A null listener means slide taps do nothing here; full-screen images open through the
    // preview button instead.
    setupProductImages(imagesList, null);
    tvRatingCount.setText(getString(R.string.formatted_reviews_count, product.getRatingCount()));
    //set product rating
    rbProductRating.setRating(product.getRating());
    //load seller image
    ImageLoader.loadImage(getContext(), ivSellerLogo, product.getShop().getShopLogo(), 0);
    //set seller name
    tvSellerName.setText(product.getShop().getShopName());
    //set product name
    tvProductName.setText(product.getName());
    //set description
    tvProductDescription.setText(product.getDesc());
    //set product days to deliver
    tvProductDaysToDeliver.setText(
        getString(R.string.count_days_to_prepare, product.getDays_to_deliver()));
    //set product Min order
    tvProductMinOrder.setText(
        getString(R.string.count_minimum_order, product.getShop().getMinOrderAmout()));
    //set shipping cost
    if (!TextUtils.isEmpty(product.getShop().getDisplayShippingCost())) {
      tvProductShippingCost.setVisibility(View.VISIBLE);
      tvProductShippingCost.setText(
          getString(R.string.count_shipping_cost, product.getShop().getCurrentCityOfUser(),
              product.getShop().getDisplayShippingCost()));
    } else {
      tvProductShippingCost.setVisibility(View.GONE);
    }
    String currency = getString(R.string.aed);
    // The check is textual, so only an empty string or exactly "0.00" means no discount. Example:
    // discount "80.00" and price "100.00" show 80.00 as the main price, 100.00 struck through and
    // the percent-off label; without a discount the main price field shows 100.00 and the discount
    // block is hidden.
    if (!TextUtils.isEmpty(product.getDiscount_price()) && !product.getDiscount_price().equals("0.00")) {
      llDiscount.setVisibility(View.VISIBLE);
      tvDiscountPrice.setText(getString(R.string.formatted_item_price, currency, product.getDiscount_price()));
      tvProductPrice.setText(getString(R.string.formatted_item_price, currency, product.getPrice()));
      // OR-ing the flag adds the strike-through and keeps the view's other paint flags.
      tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      tvPercentOff.setText(getString(R.string.percent_off, product.getDiscount_pct()));
    } else {
      llDiscount.setVisibility(View.GONE);
      tvDiscountPrice.setText(getString(R.string.formatted_item_price, currency, product.getPrice()));
    }
    rbSellerRating.setRating(product.getShop().getRating());
    tvSellerRatingCount.setText(
        getString(R.string.formatted_reviews_count, product.getShop().getRatingCount()));

    // The icon's selected state mirrors the server's wishlist flag, and ivAddToWishListClicked
    // reads it to choose between add and remove.
    if (product.isInWishList()) {
      ivAddToWishList.setSelected(true);
    } else {
      ivAddToWishList.setSelected(false);
    }
    if (similarProduct == null || similarProduct.size() == 0) {
      rvSimilarProducts.setVisibility(View.GONE);
      tvLblSimilarProducts.setVisibility(View.GONE);
    } else {
      rvSimilarProducts.setLayoutManager(
          new CustomLinearLayoutManager(rvSimilarProducts.getContext(), LinearLayoutManager.HORIZONTAL, false));
      SimilarProductsAdapter adapter =
          new SimilarProductsAdapter(getContext(), similarProduct, R.layout.item_empty_products_list, this);
      // Nested scrolling is turned off so that the outer NestedScrollView handles vertical
      // scrolling.
      rvSimilarProducts.setNestedScrollingEnabled(false);
      // Snaps the horizontal list so that an item lines up with the start edge after a fling.
      GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
      gravitySnapHelper.attachToRecyclerView(rvSimilarProducts);
      // The fragment is passed as the adapter's listener, so taps reach onItemClickListener and
      // onSeeSellerClickListener.
      rvSimilarProducts.setAdapter(adapter);
    }
  }

  /**
   * Changes the given list in place by putting the thumbnail at index 0. Example: a thumbnail plus
   * 3 images gives 4 slides with the thumbnail first. An empty list with no thumbnail leaves the
   * slider without an adapter.
   */
  public void setupProductImages(List<ProductImage> imagesList, final RecycleViewListener listener) {
    if (product.getThumbnail() != null) {
      ProductImage pretImg = new ProductImage();
      pretImg.setImage(product.getThumbnail());
      imagesList.add(0, pretImg);
    }
    if (imagesList.size() != 0) {
      MainSliderAdapter mainSliderAdapter = new MainSliderAdapter(getActivity(), imagesList);
      bannerSlider.setAdapter(mainSliderAdapter);
      // The slides advance automatically every 5000 ms.
      bannerSlider.setInterval(5000);
      bannerSlider.setOnSlideClickListener(new OnSlideClickListener() {
        @Override public void onSlideClick(int position) {
          if (listener != null) {
            listener.onRecycleViewItemClickListener(null, position);
          }
        }
      });
    }
  }

  /**
   * Each child fragment is updated only if the layout contains it; calling this before product is
   * set would dereference null.
   */
  private void updateChildFragments() {
    //overall reviews
    ReviewsBreifFragment reviewsBreifFragment =
        (ReviewsBreifFragment) getChildFragmentManager().findFragmentById(R.id.fragmentOverAllReviews);
    if (reviewsBreifFragment != null) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_REVIEW_DETAILS",
          new ReviewDetails(product.getReviewList(), (int) product.getRating(), Integer.parseInt(product.getRatingCount()),
              product.getCurrentReview(), product.getId(), null));
      reviewsBreifFragment.update(bundle);
    }
    //social sharing
    SocialMediaShareFragment socialMediaShareFragment
        = (SocialMediaShareFragment) getChildFragmentManager().findFragmentById(R.id.fragmentSocialContacts);
    if (socialMediaShareFragment != null) {
      Bundle bundle = new Bundle();
      bundle.putString("KEY_SHARE_URL", product.getShareLink());
      socialMediaShareFragment.update(bundle);
    }
  }

  /**
   * The whole screen is hidden only when nothing has loaded yet; an already shown product stays
   * visible when the connection drops.
   */
  @Subscribe public void onNoInternetEvent(NoInternetConnection event) {
    if (product == null) {
      nsScrollParentLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the content with alpha instead of visibility, so the layout keeps its size; the null
   * check covers calls made while no view exists.
   */
  @Override public void showProgress() {
    super.showProgress();
    if (getView() == null) {
      return;
    }
    getView().setAlpha(0.0f);
  }

  @Override public void hideProgress() {
    super.hideProgress();
    if (getView() == null) {
      return;
    }
    // Fades the root view back in from the alpha 0 set by showProgress.
    Utils.fadeInView(getView());
  }

  /**
   * Opens the full image viewer with the product name and image URLs, sliding in from the bottom
   * while this screen stays still; it reads product, so it expects details to be loaded.
   */
  @OnClick(R.id.ivPreviewImages) public void ivPreviewImagesClicked() {
    ProductImagesActivity.start(getContext(), product.getName(), getProductImagesAsArray());
    if (getActivity() != null) {
      getActivity().overridePendingTransition(R.anim.activity_in_slide_from_bottom, R.anim.activity_stay_animation);
    }
  }

  /**
   * Maps each product image to its URL string, keeping the list order.
   */
  @NonNull private String[] getProductImagesAsArray() {
    List<String> imagesArr = new ArrayList<>();
    for (ProductImage productImage : product.getProductImages()) {
      imagesArr.add(productImage.getImage());
    }
    return imagesArr.toArray(new String[0]);
  }

  /**
   * The icon is flipped before the request returns, and the add and remove callbacks flip it back
   * on failure, so the selected state always decides which call the next tap makes.
   */
  @OnClick(R.id.ivAddToWishList) public void ivAddToWishListClicked() {
    if (UserManager.getInstance().isUserLogin()) {
      if (ivAddToWishList.isSelected()) {
        ivAddToWishList.setSelected(false);
        removeProductFromWishList();
      } else {
        ivAddToWishList.setSelected(true);
        addProductFromWishList();
      }
    } else {
      RegisterActivity.start(getActivity());
    }
  }

  @OnClick(R.id.ivAddToCart) public void ivAddToCartClicked() {
    if (UserManager.getInstance().isUserLogin()) {
      // The progress bar stays visible until any of the three callbacks hides it, and each request
      // adds a quantity of 1.
      pbAddToCart.setVisibility(View.VISIBLE);
      invokeAPI(NetworkAPIManager.getInstance()
          .addProductToCart(new CartRequest(productId, 1), new ResponseHandlerListener() {
            @Override public void onSuccess(Object response) {
              if (response instanceof BaseResponse && !((BaseResponse) response).hasErrors()) {
                Toast.makeText(getContext(), R.string.add_to_cart_success, Toast.LENGTH_SHORT).show();
                // Posted as a sticky event carrying the cart count from the response.
                EventManager.getInstance().postSticky(
                    new OnCartItemsChangeEvent(((CartResponse) response).getResult().getCartCount()));
              } else {
                Toast.makeText(getContext(), R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
              }
              pbAddToCart.setVisibility(View.GONE);
            }

            @Override public void onServerFailure(ErrorResponse error) {
              pbAddToCart.setVisibility(View.GONE);
              if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                showLogoutError();
              } else {
                showServerError();
              }
            }

            @Override public void onFailure(Throwable t) {
              pbAddToCart.setVisibility(View.GONE);
              showServerError();
            }
          }));
    } else {
      RegisterActivity.start(getActivity());
    }
  }

  /**
   * On an error response or a server failure the icon is selected again with a message; on a
   * network failure it is selected again with no message.
   */
  private void removeProductFromWishList() {
    invokeAPI(NetworkAPIManager.getInstance().removeFromWishList(productId, new ResponseHandlerListener() {
      @Override public void onSuccess(Object response) {
        if (response instanceof BaseResponse && !((BaseResponse) response).hasErrors()) {
          Toast.makeText(getContext(), R.string.remove_from_wishlist_success, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getContext(), R.string.remoe_from_wishlist_failed, Toast.LENGTH_SHORT).show();
          ivAddToWishList.setSelected(true);
        }
      }

      @Override public void onServerFailure(ErrorResponse error) {
        ivAddToWishList.setSelected(true);
        if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
          showLogoutError();
        } else {
          showServerError();
        }
      }

      @Override public void onFailure(Throwable t) {
        ivAddToWishList.setSelected(true);
      }
    }));
  }

  /**
   * Mirrors removeProductFromWishList: any failure clears the selection that the click set.
   */
  private void addProductFromWishList() {
    invokeAPI(NetworkAPIManager.getInstance()
        .addToWishList(new WishListRequest(productId), new ResponseHandlerListener() {
          @Override public void onSuccess(Object response) {
            if (response instanceof BaseResponse && !((BaseResponse) response).hasErrors()) {
              Toast.makeText(getContext(), R.string.add_to_wishlist_success, Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(getContext(), R.string.add_to_wishlist_failed, Toast.LENGTH_SHORT).show();
              ivAddToWishList.setSelected(false);
            }
          }

          @Override public void onServerFailure(ErrorResponse error) {
            ivAddToWishList.setSelected(false);
            if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
              showLogoutError();
            } else {
              showServerError();
            }
          }

          @Override public void onFailure(Throwable t) {
            ivAddToWishList.setSelected(false);
          }
        }));
  }

  /**
   * Opens the seller page using the shop id from the loaded product; taps before loading are
   * ignored.
   */
  @OnClick(R.id.rlStoreContainer) public void rlStoreContainerCLicked() {
    if (product == null) {
      return;
    }
    SellerDetailsViewActivity.start(getContext(), product.getShop().getId());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pauses Glide requests made through the application context once this fragment is destroyed.
    Glide.with(FacebookSdk.getApplicationContext()).pauseRequests();
  }

  /**
   * Only the logout dialog's OK has an effect here; other tags are ignored.
   */
  @Override public void onDialogOk(String tag, Object object) {
    if (tag.equals("DIALOG_TAG_LOGOUT")) {
      logoutUser();
    }
  }

  @Override public void onDialogClose() {
    //do nothing
  }

  /**
   * Closing the logout dialog also logs the user out, so dismissing it has the same effect as
   * confirming.
   */
  @Override public void onDialogClose(String tag) {
    if (tag.equals("DIALOG_TAG_LOGOUT")) {
      logoutUser();
    }
  }
}
