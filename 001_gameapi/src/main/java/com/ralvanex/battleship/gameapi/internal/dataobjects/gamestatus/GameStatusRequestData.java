/*
 * Builds the status request body: the fixed command "status" and a params object holding the game
 * id string.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import com.ralvanex.battleship.gameapi.types.base.GameId;

/**
 * Request data for game status command
 *
 */
public class GameStatusRequestData {
    private static class Params {
        String game_id;
    }

    private final String command = "status";
    private final Params params = new Params();

    /**
     * Chainable; dereferences gameId, so a null argument throws.
     */
    public GameStatusRequestData setGameId(GameId gameId) {
        params.game_id = gameId.value();
        return this;
    }
}
