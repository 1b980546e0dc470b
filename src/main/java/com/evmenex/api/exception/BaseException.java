package com.evmenex.api.exception;

/**
 * Checked exception of the helper library.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
