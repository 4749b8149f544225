/*
 * Builds a start-game request carrying the command name "start" and a game id. setGameId stores
 * the id in the params object and returns this for chaining; the id stays null if the setter is
 * never called.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.startgame;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class StartGameRequestData {
    @SuppressWarnings("WeakerAccess")
    private static final String START_GAME_COMMAND_NAME = "start";

    private static class Params {
        private GameId game_id;
    }

    @SuppressWarnings({"unused", "RedundantFieldInitialization"})
    private final String command = START_GAME_COMMAND_NAME;

    private final Params params = new Params();

    public StartGameRequestData setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }

}
