/*
 * Builds a status request with the fixed command "status" and a game id. setGameId changes the
 * params object created with the request and returns this, so calls can be chained.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class GameStatusRequestData {

    private static class Params {
        private GameId game_id;
    }

    @SuppressWarnings({"unused", "RedundantFieldInitialization"})
    private final String command = "status";

    @SuppressWarnings("unused")
    private final Params params = new Params();

    public GameStatusRequestData setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }
}
