/*
 * Narrows an operation response to a delete-snapshot reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface DeleteSnapshot extends OperationResponse {
    String message();
}
