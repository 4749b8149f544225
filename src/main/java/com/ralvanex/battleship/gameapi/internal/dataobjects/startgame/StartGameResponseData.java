package com.ralvanex.battleship.gameapi.internal.dataobjects.startgame;

import com.ralvanex.battleship.gameapi.internal.dataobjects.defaultresponse.DefaultResponse;
import com.ralvanex.battleship.gameapi.types.response.StartGame;

/**
 * Response data for start game command: the inherited status and data message.
 */
public class StartGameResponseData extends DefaultResponse implements StartGame {
}
