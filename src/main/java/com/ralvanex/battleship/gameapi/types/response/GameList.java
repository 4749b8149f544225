/*
 * Narrows an operation response to a game-list reply that returns the game ids.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.GameId;

import java.util.List;

public interface GameList extends OperationResponse {
    List<GameId> gameIds();
}
