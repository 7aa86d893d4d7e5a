/*
 * Email-check reply; isValidEmail is true only when the inherited status equals "new", and every
 * other status reads as not available.
 */
package com.teltator.network.models.response.registration;

import com.teltator.network.models.response.BaseResponse;

public class CheckEmailResponse extends BaseResponse {

    private static final String SUCCESS = "new";

    public boolean isValidEmail() {
        return status.equals(SUCCESS);
    }
}
