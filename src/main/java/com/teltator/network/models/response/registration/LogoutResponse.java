/*
 * Adds no fields, so a reply parsed into this type carries only what BaseResponse declares.
 */
package com.teltator.network.models.response.registration;

import com.teltator.network.models.response.BaseResponse;

public class LogoutResponse extends BaseResponse {
}
