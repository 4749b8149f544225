/*
 * Builds the body of a shoot request: a fixed command name and a params block with the game id and
 * the target x and y, each set by a chained setter.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.move;

import com.ralvanex.battleship.gameapi.types.base.GameId;

/**
 * Request data for shoot command
 */
public class ShootRequestData {
    private static final String SHOOT_COMMAND_NAME = "shoot";

    private static class Params {
        private GameId game_id;
        /**
         * Both coordinates stay 0 until setCoords is called, so a request without it aims at (0,
         * 0).
         */
        private int x;
        private int y;
    }

    private final String command = SHOOT_COMMAND_NAME;
    private final Params params = new Params();

    /**
     * x is horizontal and y vertical. Returns this for chaining.
     */
    public ShootRequestData setCoords(final int x, final int y) {
        this.params.x = x;
        this.params.y = y;
        return this;
    }

    public ShootRequestData setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }
}
