/*
 * Narrows an operation response to a start-game reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface StartGame extends OperationResponse {
    String message();
}
