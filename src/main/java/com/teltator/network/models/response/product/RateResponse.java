/*
 * Rating reply that carries only the common fields inherited from BaseResponse.
 */
package com.teltator.network.models.response.product;

import com.teltator.network.models.response.BaseResponse;

public class RateResponse extends BaseResponse {
}
