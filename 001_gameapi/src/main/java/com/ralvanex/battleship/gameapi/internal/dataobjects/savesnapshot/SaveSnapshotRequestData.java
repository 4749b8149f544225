/*
 * Builds the request body for saving a game-state snapshot. The body holds a fixed command name
 * and a nested params object that carries the game id as a plain string.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class SaveSnapshotRequestData {
    private final static String SAVE_SNAPSHOT_COMMAND_NAME = "save_snapshot";

    private final String command = SAVE_SNAPSHOT_COMMAND_NAME;
    private final Params params = new Params();

    public SaveSnapshotRequestData setGameId(GameId gameId) {
        // Stores only the string from value(), so a null gameId throws a NullPointerException
        // here. The setter returns this, so calls can be chained.
        params.game_id = gameId.value();
        return this;
    }

    private static class Params {
        private String game_id;
    }
}
