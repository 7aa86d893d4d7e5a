/*
 * Callbacks for one network call: the success body, an HTTP error code, or a thrown exception.
 */
package com.teltator.network.interfaces;

import com.teltator.network.models.response.shared.ErrorResponse;

public interface ResponseHandlerListener {
    void onSuccess(Object resonse);

    void onServerFailure(ErrorResponse errorResponse);

    void onFailure(Throwable throwable);
}
