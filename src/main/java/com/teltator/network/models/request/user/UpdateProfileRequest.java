/*
 * Request type with no fields of its own beyond BaseRequest.
 */
package com.teltator.network.models.request.user;

import com.teltator.network.models.request.BaseRequest;

public class UpdateProfileRequest extends BaseRequest {
}
