/*
 * Holds the reply to a create-game command, with status at the top level and the game id nested
 * under data, and exposes it through CreateGame. The fields are only read in this class, and
 * gameId converts the stored raw string to a GameId on each call.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.creategame;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

/**
 * Response data for create game command
 *
 */
public class CreateGameResponseData implements CreateGame {

    public static class Data {
        private String game_id;

        @Override
        public String toString() {
            return "Data(" +
                    "game_id='" + game_id +
                    ')';
        }
    }

    private ExecutionStatus status;
    private final Data data = new Data();

    @Override
    public GameId gameId() {
        // A missing game_id yields null rather than being passed to TransformUtils.gameId.
        return data.game_id != null ? TransformUtils.gameId(data.game_id) : null;
    }

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public String toString() {
        return "CreateGameResponseData(" +
                "status=" + status +
                ", data=" + data +
                ')';
    }
}
