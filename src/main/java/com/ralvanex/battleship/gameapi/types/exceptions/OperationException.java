package com.ralvanex.battleship.gameapi.types.exceptions;

/**
 * Unchecked; thrown when a request to the game server fails before a response is parsed.
 */
public class OperationException extends RuntimeException {
    public OperationException(final Throwable cause) {
        super(cause);
    }
}
