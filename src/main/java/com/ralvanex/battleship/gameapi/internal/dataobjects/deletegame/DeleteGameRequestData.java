/*
 * Builds a delete-game request from a fixed command name and a params object holding the game id.
 * setGameId writes into that params object and returns this, so calls can be chained.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.deletegame;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class DeleteGameRequestData {
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final String DELETE_COMMAND_NAME = "delete";

    @SuppressWarnings("unused")
    private static final class Params {
        private GameId game_id;
    }

    @SuppressWarnings("unused")
    private final String command = DELETE_COMMAND_NAME;
    private final Params params = new Params();

    public DeleteGameRequestData setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }

}
