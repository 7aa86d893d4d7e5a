/*
 * Common envelope that Gson fills from a response body with a status string, one message, a map of
 * messages and a nested errors object. hasErrors reads only status and getErrors reads only the
 * errors object, so neither result depends on the other.
 */
package com.teltator.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Map;

public class BaseResponse {

    @SerializedName("message")
    private String message;
    /**
     * Keyed messages, kept apart from the single message field above; null when the JSON has no
     * messages key.
     */
    @SerializedName("messages")
    private Map<String, String> messages;
    @SerializedName("errors")
    private ErrorsList errors;
    @SerializedName("status")
    public String status;

    public BaseResponse() {
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getMessages() {
        return messages;
    }

    /**
     * True only when status equals exactly "error"; a null status, or "Error" in another case,
     * yields false.
     */
    public boolean hasErrors() {

        boolean result = false;
        if (status != null && status.equals("error"))
            result = true;

        return result;
    }

    /**
     * Non-static inner class, so Java gives it a hidden field referring to the enclosing
     * BaseResponse, besides the String[] fields below.
     */
    @SuppressWarnings("unused")
    private class ErrorsList {

        @SerializedName("mobile")
        public String[] mobile;
        @SerializedName("email")
        public String[] email;
        @SerializedName("password")
        public String[] password;
        @SerializedName("invalid")
        public String[] invalid;
        @SerializedName("password_confirmation")
        public String[] password_confirmation;
        @SerializedName("apartment_number")
        public String[] apartment_number;
        @SerializedName("now_password")
        public String[] now_password;
        @SerializedName("steert_address")
        public String[] steert_address;
        @SerializedName("shop_id")
        public String[] shopID;
        @SerializedName("worng")
        public String[] worng;
        @SerializedName("product_id")
        public String[] productID;
        @SerializedName("keyword")
        public String[] searchError;
        @SerializedName("shop_name")
        public String[] shop_name;

    }

    public String getErrors() {

        StringBuilder errorMessages = new StringBuilder();
        // Walks every declared field in the order getDeclaredFields returns them, which Java does
        // not promise, so message order may vary.
        for (Field field : errors.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                // The type test drops the hidden outer reference and any null array, keeping only
                // String[] values.
                if (field.get(errors) instanceof String[]) {
                    String[] arrayErrors = (String[]) field.get(errors);
                    if (arrayErrors != null && arrayErrors.length > 0) {
                        for (String error : arrayErrors) {
                            errorMessages.append(error).append("\n");
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Example: email holding "taken" and password holding "short" give "taken\nshort\n" in
        // field order; with no arrays present the result is an empty string.
        return errorMessages.toString();
    }
}
