/*
 * Narrows an operation response to a ship-placement reply that carries a text message.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface PlaceShips extends OperationResponse {
    String message();
}
