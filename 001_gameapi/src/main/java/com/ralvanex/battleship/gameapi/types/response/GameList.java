package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.GameId;

import java.util.List;

/**
 * Valid server responses on game list access request.
 */
public interface GameList extends GenericOperationResponse {
    /**
     * Ids of the listed games; each can be passed to gameStatus or deleteGame.
     */
    List<GameId> gameIds();
}
