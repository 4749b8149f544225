package com.ralvanex.battleship.gameapi.internal.dataobjects.gamelist;

/**
 * Request data for game list command
 *
 */
public class GameListRequestData {
    /**
     * This request carries only a command name and no parameters.
     */
    private final String command = "list_all";
}
