package com.teltator.exceptions;

/**
 * This a custom app exception that's thrown when an invalid case against a specific logic is occured.
 */
public class TeltatorException extends Exception {

    /**
     * Constructs a TeltatorException with a detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public TeltatorException(String detailMessage) {
        // The message goes straight to Exception, so getMessage() returns it unchanged.
        super(detailMessage);
    }
}
