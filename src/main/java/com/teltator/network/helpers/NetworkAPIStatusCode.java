/*
 * Maps HTTP status codes, plus -1 for network errors, to named constants.
 */
package com.teltator.network.helpers;

public enum NetworkAPIStatusCode {
    SUCCESS(200),
    BAD_REQUEST(400),
    UNKNOWN(500),
    NOT_FOUND(404),
    TOO_MANY_REQUESTS(429),
    NETWORK_ERROR(-1),
    UNAUTHORIZED(401),
    OTP_NOT_VERIFIED(402);

    final int _id;

    NetworkAPIStatusCode(int id) {
        _id = id;
    }

    /**
     * Linear scan over the constants; an unmatched code such as 503 falls back to UNKNOWN, whose
     * id is 500.
     */
    public static NetworkAPIStatusCode getValue(int id) {
        for (NetworkAPIStatusCode code : values()) {
            if (code.getId() == id)
                return code;
        }
        return NetworkAPIStatusCode.UNKNOWN;
    }

    public int getId() {
        return _id;
    }
}
