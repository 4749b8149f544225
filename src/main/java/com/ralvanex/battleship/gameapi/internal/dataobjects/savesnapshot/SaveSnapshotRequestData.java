/*
 * Builds a save-snapshot request carrying the command name "save_snapshot" and a game id.
 * setGameId stores the id in the params object and returns this for chaining; the id stays null if
 * the setter is never called.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot;

import com.ralvanex.battleship.gameapi.types.base.GameId;

public class SaveSnapshotRequestData {
    @SuppressWarnings("WeakerAccess")
    private static final String SAVE_SNAPSHOT_COMMAND_NAME = "save_snapshot";

    @SuppressWarnings("unused")
    private static class Params {
        private GameId game_id;
    }

    @SuppressWarnings("unused")
    private final String command = SAVE_SNAPSHOT_COMMAND_NAME;

    @SuppressWarnings("unused")
    private final Params params = new Params();


    public SaveSnapshotRequestData setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }
}
