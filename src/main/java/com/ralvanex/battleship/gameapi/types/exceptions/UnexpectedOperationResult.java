/*
 * Defines an unchecked exception for a result of an unexpected type. It extends RuntimeException,
 * so methods such as GameConnector.cast can throw it without declaring it. Each constructor passes
 * its arguments straight to the matching RuntimeException constructor.
 */
package com.ralvanex.battleship.gameapi.types.exceptions;

@SuppressWarnings("WeakerAccess")
public class UnexpectedOperationResult extends RuntimeException {
    public UnexpectedOperationResult() {
    }

    public UnexpectedOperationResult(final String message) {
        super(message);
    }

    public UnexpectedOperationResult(final String message, final Throwable cause) {
        super(message, cause);
    }

    public UnexpectedOperationResult(final Throwable cause) {
        super(cause);
    }

    public UnexpectedOperationResult(final String message, final Throwable cause,
                                     final boolean enableSuppression, final boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
