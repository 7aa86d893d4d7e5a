package com.teltator.interfaces;

/**
 * This interface is used by controls which support internal validation
 */
public interface ValidatingControl {
    /**
     * Checks if the specific control has validation error or not
     * @return boolean indicating the validation error status of the object
     */
    boolean hasValidationError();
}
