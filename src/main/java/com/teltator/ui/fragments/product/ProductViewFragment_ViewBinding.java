/*
 * Connects a product detail fragment to the views in its inflated layout and forwards clicks on
 * five of those views to the fragment's handler methods. The constructor looks up each required
 * view in source, stores it in the matching fragment field and, for clickable views, attaches a
 * listener. Five private fields keep the clickable views so that unbind can detach their listeners
 * later. unbind reverses the whole process: it clears every fragment field it set, then removes
 * the listeners, and it may run only once per binding.
 */
package com.teltator.ui.fragments.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import ss.com.bannerslider.Slider;

public class ProductViewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, and a second unbind call
   * uses that null to detect that it already ran.
   */
  private ProductViewFragment target;

  /**
   * This field and the four below each hold a view that got a click listener in the constructor.
   * Only unbind reads them, to detach those listeners.
   */
  private View view2131296507;

  private View view2131296478;

  private View view2131296479;

  private View view2131296681;

  private View view2131296670;

  /**
   * Runs on the UI thread after the layout exists under source. Each required lookup throws if its
   * id is missing from source or the view has another type, so a layout that drops or retypes one
   * of these ids fails here and not later.
   */
  @UiThread
  public ProductViewFragment_ViewBinding(final ProductViewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast into the fragment field,
    // kept in one of the private fields, and then given its listener.
    View view;
    target.bannerSlider = Utils.findRequiredViewAsType(source, R.id.bannerSlider, "field 'bannerSlider'", Slider.class);
    view = Utils.findRequiredView(source, R.id.ivPreviewImages, "field 'ivPreviewImages' and method 'ivPreviewImagesClicked'");
    target.ivPreviewImages = Utils.castView(view, R.id.ivPreviewImages, "field 'ivPreviewImages'", ImageView.class);
    view2131296507 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls ivPreviewImagesClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPreviewImagesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddToCart, "field 'ivAddToCart' and method 'ivAddToCartClicked'");
    target.ivAddToCart = Utils.castView(view, R.id.ivAddToCart, "field 'ivAddToCart'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddToCartClicked();
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'tvProductDescription'", TextView.class);
    target.tvProductDaysToDeliver = Utils.findRequiredViewAsType(source, R.id.tvProductDaysToDeliver, "field 'tvProductDaysToDeliver'", TextView.class);
    target.tvProductMinOrder = Utils.findRequiredViewAsType(source, R.id.tvProductMinOrder, "field 'tvProductMinOrder'", TextView.class);
    target.tvProductShippingCost = Utils.findRequiredViewAsType(source, R.id.tvProductShippingCost, "field 'tvProductShippingCost'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    target.rbProductRating = Utils.findRequiredViewAsType(source, R.id.rbProductRating, "field 'rbProductRating'", CustomRatingBar.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.ivSellerLogo, "field 'ivSellerLogo'", CircleImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.rbSellerRating = Utils.findRequiredViewAsType(source, R.id.rbSellerRating, "field 'rbSellerRating'", CustomRatingBar.class);
    target.tvSellerRatingCount = Utils.findRequiredViewAsType(source, R.id.tvSellerRatingCount, "field 'tvSellerRatingCount'", TextView.class);
    target.nsScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.nsScrollParentLayout, "field 'nsScrollParentLayout'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivAddToWishList, "field 'ivAddToWishList' and method 'ivAddToWishListClicked'");
    target.ivAddToWishList = Utils.castView(view, R.id.ivAddToWishList, "field 'ivAddToWishList'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddToWishListClicked();
      }
    });
    target.pbAddToCart = Utils.findRequiredViewAsType(source, R.id.pbAddToCart, "field 'pbAddToCart'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rlStoreContainer, "field 'rlStoreContainer' and method 'rlStoreContainerCLicked'");
    target.rlStoreContainer = Utils.castView(view, R.id.rlStoreContainer, "field 'rlStoreContainer'", RelativeLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlStoreContainerCLicked();
      }
    });
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvLblSimilarProducts = Utils.findRequiredViewAsType(source, R.id.tvLblSimilarProducts, "field 'tvLblSimilarProducts'", TextView.class);
    target.rvSimilarProducts = Utils.findRequiredViewAsType(source, R.id.rvSimilarProducts, "field 'rvSimilarProducts'", RecyclerView.class);
    target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.llProductDetail, "field 'llProductDetail'", LinearLayout.class);
    // rlRate has a click handler but no fragment field, so it is looked up with findRequiredView
    // and is never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.rlRate, "method 'rlRateClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRateClicked();
      }
    });
  }

  /**
   * Call once per binding. A second call throws IllegalStateException because target was nulled on
   * the first call. It clears every reference the constructor set, so the fragment no longer
   * points at views of a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so any later call fails at the check above, even if
    // a step below throws.
    this.target = null;

    target.bannerSlider = null;
    target.ivPreviewImages = null;
    target.ivAddToCart = null;
    target.tvProductName = null;
    target.tvProductDescription = null;
    target.tvProductDaysToDeliver = null;
    target.tvProductMinOrder = null;
    target.tvProductShippingCost = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
    target.tvPercentOff = null;
    target.rbProductRating = null;
    target.tvRatingCount = null;
    target.ivSellerLogo = null;
    target.tvSellerName = null;
    target.rbSellerRating = null;
    target.tvSellerRatingCount = null;
    target.nsScrollParentLayout = null;
    target.ivAddToWishList = null;
    target.pbAddToCart = null;
    target.rlStoreContainer = null;
    target.llDiscount = null;
    target.tvLblSimilarProducts = null;
    target.rvSimilarProducts = null;
    target.llProductDetail = null;

    // The anonymous listeners capture the fragment through the final target parameter. Detaching
    // them stops the views from keeping the fragment reachable after unbinding.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
