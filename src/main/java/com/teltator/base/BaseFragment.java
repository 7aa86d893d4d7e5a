/*
 * Base for fragments that subscribe to the app event bus only while resumed and forward progress
 * and error UI calls to a BaseDrawerActivity host. Network calls passed to invokeAPI are collected
 * in a CompositeDisposable that is disposed in onDestroy. The forwarders do nothing when the
 * fragment is detached or its host is another activity type. logout calls the server and, on
 * success or an unauthorized reply, clears the local user and opens the get-started screen.
 */
package com.teltator.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teltator.events.AppEvent;
import com.teltator.interfaces.MainActivityLaunchedListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.registration.LogoutResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.splash.GetStartedActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    public static String TAG = "BaseFragment";

    /**
     * Holds every call passed to invokeAPI. Once disposed in onDestroy it stays disposed, and
     * RxJava disposes anything added afterwards at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract void update(Bundle bundle);

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so only a resumed fragment receives
        // events.
        EventManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onEventReceived(AppEvent event) {
    }

    public void showProgress() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).hideProgress();
        }
    }

    public void showServerError() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showServerError();
        }
    }

    public void showLogoutError() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showLogoutError();
        }
    }

    public void showAPIErrorDialog(BaseResponse baseResponse) {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showAPIErrorDialog(baseResponse);
        }
    }

    public void showErrorDialog(String title, String message) {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showErrorDialog(title, message);
        }
    }

    public void showProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void onDestroy() {

        // Pending calls are cancelled before teardown so their callbacks are not delivered to a
        // destroyed fragment.
        clearPendingRequests();

        super.onDestroy();
    }

    protected void clearPendingRequests() {

        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    protected void invokeAPI(Disposable call) {
        compositeDisposable.add(call);
    }

    /**
     * Delegates only when the host is a BaseActivity, passing the given context and listener
     * through.
     */
    public void startMainActivity(Context context, MainActivityLaunchedListener onMainActivityLaunchedListener) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.startMainActivity(context, onMainActivityLaunchedListener);
        }
    }

    /**
     * Shows no progress indicator itself, but every callback first calls hideProgress.
     */
    public void logout() {

        invokeAPI(NetworkAPIManager.getInstance().logout(new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object obj) {

                hideProgress();

                // Success requires a LogoutResponse without errors; any other result goes to
                // showAPIErrorDialog.
                if (obj instanceof LogoutResponse) {
                    LogoutResponse logoutResponse = (LogoutResponse) obj;
                    if (!logoutResponse.hasErrors()) {
                        if (logoutResponse == null) return;
                        logoutUser();

                        return;
                    }
                }

                showAPIErrorDialog((BaseResponse) obj);
            }

            @Override
            public void onServerFailure(ErrorResponse apiErrorResponse) {

                hideProgress();

                // An unauthorized reply is treated like a successful logout, so the local session
                // is cleared anyway.
                if (apiErrorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    logoutUser();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {

                hideProgress();
                showServerError();
            }
        }));
    }

    /**
     * Clears the stored user through UserManager, then opens the get-started screen with the
     * fragment's context.
     */
    public void logoutUser() {
        UserManager.logoutUser(getContext());
        GetStartedActivity.start(getContext());
    }
}
