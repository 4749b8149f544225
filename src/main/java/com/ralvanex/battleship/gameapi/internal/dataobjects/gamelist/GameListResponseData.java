/*
 * Holds a parsed reply to the game list command: the execution status and the game ids in a data
 * block, both read through the GameList interface.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamelist;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.response.GameList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Response data for game list command
 */
public class GameListResponseData implements GameList {

    private static class Data {
        private final List<GameId> game_ids = new ArrayList<>();
    }

    private ExecutionStatus status;
    private final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public List<GameId> gameIds() {
        // Callers get a read-only view of the stored list, so they cannot add or remove ids; the
        // list starts empty until ids are stored.
        return Collections.unmodifiableList(data.game_ids);
    }
}
