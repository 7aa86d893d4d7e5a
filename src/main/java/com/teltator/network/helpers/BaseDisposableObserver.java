/*
 * Adapts an RxJava observer to a ResponseHandlerListener. Each emitted Retrofit Response goes to
 * onSuccess or onServerFailure depending on its HTTP code, and stream errors go to onFailure. The
 * listener given to the constructor receives every callback.
 */
package com.teltator.network.helpers;

import com.teltator.events.NoInternetConnection;
import com.teltator.managers.EventManager;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.shared.ErrorResponse;

import io.reactivex.observers.DisposableObserver;

import java.net.UnknownHostException;

import retrofit2.Response;

public class BaseDisposableObserver<T> extends DisposableObserver<T> {
    ResponseHandlerListener handlerListener;

    public BaseDisposableObserver(ResponseHandlerListener handlerListener) {
        this.handlerListener = handlerListener;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T o) {
        // The cast means the stream must emit Retrofit Response objects; any other type throws
        // ClassCastException here.
        Response response = (Response) o;
        handleResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        handlerError(e);
    }

    private void handlerError(Throwable e) {
        // An unresolvable host is broadcast as lost connectivity, but the listener is still
        // notified below.
        if (e instanceof UnknownHostException) {
            EventManager.getInstance().post(new NoInternetConnection());
        }
        handlerListener.onFailure(e);
    }

    private void handleResponse(Response response) {
        // Both checks must pass, so a 204 counts as successful to Retrofit yet reaches
        // onServerFailure carrying code 204.
        if (response.code() == NetworkAPIStatusCode.SUCCESS.getId() && response.isSuccessful()) {
            handlerListener.onSuccess(response.body());
        } else {
            ErrorResponse errorResponse = new ErrorResponse(response.code());
            handlerListener.onServerFailure(errorResponse);
        }
    }
}
