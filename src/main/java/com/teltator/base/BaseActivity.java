/*
 * Base for the app's activities: a subclass supplies a layout id, and onCreate sets it as the
 * content view and binds the view fields. Between onResume and onPause the activity is registered
 * on the event bus, so a no-internet event shows an alert only while it is in the foreground.
 * Network calls handed to invokeAPI are collected in one CompositeDisposable that onDestroy
 * disposes. Shared dialog and progress helpers are also here, along with startMainActivity, which
 * loads configuration before opening the main screen and maps its failures to those dialogs.
 */
package com.teltator.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.events.NoInternetConnection;
import com.teltator.globals.Utils;
import com.teltator.interfaces.MainActivityLaunchedListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.LocaleContextWrapper;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.shared.ConfigurationResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.splash.GetStartedActivity;
import com.teltator.ui.dialogs.ProgressDialogFragment;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so invokeAPI can be used only after super.onCreate has run; once it is
     * disposed, RxJava disposes anything added to it right away.
     */
    private CompositeDisposable compositeDisposable;
    private static final String TAG = "BaseActivity";

    public abstract int getViewID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeDisposable = new CompositeDisposable();

        // The content view must be set before ButterKnife binds, since binding looks up views
        // inside it.
        setContentView(getViewID());

        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        // Paired with registration in onResume, so events such as NoInternetConnection reach only
        // the resumed activity.
        EventManager.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().register(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is first wrapped with the saved locale and then by Calligraphy, so
        // resources resolve in the user's language and inflation goes through Calligraphy's
        // wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextWrapper.wrap(base, Utils.loadLocale(base))));
    }

    public void showProgress() {
        // A layout without flProgressContainer is left unchanged, here and in hideProgress.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.flProgressContainer);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.flProgressContainer);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onNoInternetConnection(NoInternetConnection event) {
        // The info dialog tag is shared with showServerError, showAPIErrorDialog and
        // showErrorDialog.
        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_title_not_connected, R.string.dialog_not_connected, R.string.ok).show(this.getSupportFragmentManager());
    }

    // if subscriber did not cancel a subscription, it will cause memory leak when activity get destroyed
    @Override
    protected void onDestroy() {
        clearPendingRequests();
        super.onDestroy();
    }

    protected void clearPendingRequests() {
        // The isDisposed check makes repeated calls do nothing, and after this any further
        // invokeAPI disposal is disposed as soon as it is added.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    protected void invokeAPI(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    // Utilities

    public void showLogoutError() {
        // Uses its own dialog tag, separate from the info dialogs.
        AlertDialogFragment.newInstance("DIALOG_TAG_LOGOUT", TAG, R.string.app_name, R.string.dialog_logout_error, R.string.ok).show(this.getSupportFragmentManager());
    }

    public void showServerError() {
        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_title_server_error, R.string.dialog_server_error, R.string.ok).show(this.getSupportFragmentManager());
    }

    public void showAPIErrorDialog(BaseResponse responseBase) {
        // Shows the response's own error text under a generic error title.
        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, getString(R.string.dialog_title_error), responseBase.getErrors(), getString(R.string.ok)).show(this.getSupportFragmentManager());
    }

    public void showErrorDialog(String title, String message) {
        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, title, message, getString(R.string.ok)).show(this.getSupportFragmentManager());
    }

    public void showProgressDialog() {
        ProgressDialogFragment.show(this.getSupportFragmentManager());
    }

    public void hideProgressDialog() {
        ProgressDialogFragment.hide(this.getSupportFragmentManager());
    }

    public void startMainActivity(final Context context, final MainActivityLaunchedListener mainActivityLaunchedListener) {
        // Configuration is requested for the user's current language ID.
        NetworkAPIManager.getInstance().init(UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object result) {
                // A result of any other type is ignored, so neither the main screen nor a dialog
                // appears.
                if (result instanceof ConfigurationResponse) {
                    ConfigurationResponse configurationResponse = (ConfigurationResponse) result;
                    if (!configurationResponse.hasErrors()) {
                        // Lookups are set up from the configuration before MainActivity starts,
                        // and the listener is told only after the start call.
                        LookupsManager.init(configurationResponse);
                        MainActivity.start(context);
                        if (mainActivityLaunchedListener != null) {
                            mainActivityLaunchedListener.onLaunched();
                        }
                    } else {
                        showAPIErrorDialog(configurationResponse);
                    }
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                // An UNAUTHORIZED status gets the logout error; every other server error, and any
                // thrown failure below, gets the generic server error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                showServerError();
            }
        });
    }

    public void logoutUser() {
        // The user is logged out before GetStartedActivity starts; this activity is not finished
        // here.
        UserManager.logoutUser(BaseActivity.this);
        GetStartedActivity.start(BaseActivity.this);
    }
}
