/*
 * Holds a single integer error code that is fixed at construction and never changes afterwards.
 */
package com.teltator.network.models.response.shared;

public class ErrorResponse {
    private int code;

    public ErrorResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
