/*
 * Narrows an operation response to a create-game reply that carries the new game id.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public interface CreateGame extends OperationResponse {
    GameId gameId();
}
