/*
 * Connects a LoginFragment to its inflated layout. The constructor finds the scroll view and both
 * text fields by id and writes them into the fragment's fields. It then attaches debounced click
 * listeners to four buttons, and each listener calls one handler method on the fragment. The
 * button views are kept only in this object so that unbind can detach their listeners later.
 * unbind reverses all of this, and it may be called only once.
 */
package com.teltator.ui.fragments.registration.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  private View btnResetPasswordView;
  private View btnLoginView;
  private View btnFacebookView;
  private View btnGooglePlusView;

  /**
   * The source hierarchy must contain every id used here; a missing view makes the Utils lookup
   * throw, and its message includes the description string, such as "field 'etPassword'".
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", ScrollView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEditText.class);
    target.etUserNameOrEmail = Utils.findRequiredViewAsType(source, R.id.etUserNameOrEmail, "field 'etUserNameOrEmail'", CustomEditText.class);
    // This button has no field on the fragment, so it is held here only to be able to clear its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "method 'btnResetPasswordClicked'");
    btnResetPasswordView = view;
    // The debouncing listener drops a repeat tap that arrives right after one already being
    // handled, so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLoginClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onFacebookLoginClicked'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGooglePlus, "method 'onGooglePlusLoginClicked'");
    btnGooglePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlusLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svParentScrollView = null;
    target.etPassword = null;
    target.etUserNameOrEmail = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment through the anonymous classes.
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnGooglePlusView.setOnClickListener(null);
    btnGooglePlusView = null;
  }
}
