/*
 * Builds the request body for the delete command: a fixed command name plus a params object that
 * carries the game id as a plain string.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.deletegame;

import com.ralvanex.battleship.gameapi.types.base.GameId;

/**
 * Request data for delete game command
 */
public class DeleteGameRequestData {
    private static final class Params {
        private String game_id;
    }
    public static final String DELETE_COMMAND_NAME = "delete";

    private final String command = DELETE_COMMAND_NAME;
    private final Params params = new Params();

    /**
     * Returns this so calls can be chained; value() is called on the argument, so gameId must not
     * be null.
     */
    public DeleteGameRequestData setGameId(GameId gameId) {
        params.game_id = gameId.value();
        return this;
    }
}
