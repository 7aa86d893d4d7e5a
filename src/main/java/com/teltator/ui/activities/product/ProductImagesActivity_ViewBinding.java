/*
 * Binds ProductImagesActivity's slider and title fields to views in its layout and routes clicks
 * on the next, previous and close images to the matching activity methods. Construction looks up
 * every view and fails if one is missing; unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.teltator.ui.activities.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

import ss.com.bannerslider.Slider;

public class ProductImagesActivity_ViewBinding implements Unbinder {
  private ProductImagesActivity target;

  private View ivNextView;
  private View ivPrevView;
  private View ivCloseView;

  @UiThread
  public ProductImagesActivity_ViewBinding(ProductImagesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductImagesActivity_ViewBinding(final ProductImagesActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException naming the quoted field or method when
    // the id is absent or the view has the wrong type.
    target.bannerSlider = Utils.findRequiredViewAsType(source, R.id.bannerSlider, "field 'bannerSlider'", Slider.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "method 'ivNextClicked'");
    ivNextView = view;
    // DebouncingOnClickListener ignores a second click arriving in quick succession, so a rapid
    // double tap calls ivNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrev, "method 'ivPrevClicked'");
    ivPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivCloseClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImagesActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerSlider = null;
    target.tvProductName = null;

    // The view references are kept only so their listeners can be removed here.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
