package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

/**
 * Game phase carried in a status reply and returned by GameStatusResponseData.dataStatus.
 */
public enum GameStateDataStatus {
    created,
    running
}
