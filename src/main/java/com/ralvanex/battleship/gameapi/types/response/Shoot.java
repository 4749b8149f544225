/*
 * Narrows an operation response to a shot reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface Shoot extends OperationResponse {
    String message();
}
