/*
 * Builds the request body that starts a game. The body holds the fixed "start" command and a
 * params object carrying the game id string.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.startgame;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class StartGameRequestData {
    private final static String START_GAME_COMMAND_NAME = "start";

    private final String command = START_GAME_COMMAND_NAME;
    private final Params params = new Params();

    public StartGameRequestData setGameId(GameId gameId) {
        // A null gameId fails here with a NullPointerException.
        params.game_id = gameId.value();
        return this;
    }

    private static class Params {
        private String game_id;
    }
}
