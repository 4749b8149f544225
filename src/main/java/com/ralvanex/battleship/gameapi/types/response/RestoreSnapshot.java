/*
 * Narrows an operation response to a restore-snapshot reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface RestoreSnapshot extends OperationResponse {
    String message();
}
