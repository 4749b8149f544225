/*
 * Holds a create-game reply: an execution status plus a nested data object carrying the game id,
 * read through the CreateGame view. No code here assigns status or game_id, so both stay null
 * until something outside this class fills the private fields.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.creategame;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;

public class CreateGameResponseData implements CreateGame {
    @SuppressWarnings("unused")
    private ExecutionStatus status;

    @SuppressWarnings("unused")
    public static class Data {
        private GameId game_id;

        @Override
        public String toString() {
            return "Data(" +
                    "game_id='" + game_id +
                    ')';
        }
    }

    @SuppressWarnings("unused")
    private final Data data = new Data();

    @Override
    public GameId gameId() {
        // Data is created with the object and never replaced, so this returns null rather than
        // throwing when no game id was set.
        return data.game_id;
    }

    @Override
    public ExecutionStatus status() {
        return this.status;
    }

    @Override
    public String toString() {
        return "CreateGameResponseData(" +
                "status=" + status +
                ", data=" + data +
                ')';
    }
}
