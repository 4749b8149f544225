/*
 * Narrows an operation response to an error reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface OperationError extends OperationResponse {
    String message();
}
