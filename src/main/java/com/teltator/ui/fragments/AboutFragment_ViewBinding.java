/*
 * Connects AboutFragment's WebView and progress bar fields, and its six click methods, to views in
 * the inflated layout. The constructor looks up each id and throws if a required view is missing.
 * It keeps every clickable view in a field so that unbind can later detach its listener. unbind
 * clears the fragment's fields and these references. It may run only once per binding.
 */
package com.teltator.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the bindings as
   * cleared.
   */
  private AboutFragment target;

  /**
   * These six views are kept only so unbind can remove the listeners it attached.
   */
  private View btnFaqsView;
  private View btnAboutView;
  private View btnContactView;
  private View ivLocationView;
  private View ivCallView;
  private View ivMailView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the member in that error.
    target.wvGeneralWebView = Utils.findRequiredViewAsType(source, R.id.wvGeneralWebView, "field 'wvGeneralWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One local variable is reused for each clickable view; each view is saved to its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.btnFaqs, "method 'btnFaqsClicked'");
    btnFaqsView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a double tap launches a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFaqsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAbout, "method 'btnAboutClicked'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContact, "method 'btnContactClicked'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'locationClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'callClicked'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMail, "method 'mailClicked'");
    ivMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind on the same binding throws here instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.wvGeneralWebView = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // still-living view.
    btnFaqsView.setOnClickListener(null);
    btnFaqsView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivMailView.setOnClickListener(null);
    ivMailView = null;
  }
}
