/*
 * Reply to the delete game command. Status handling comes from DefaultResponse; this class adds
 * only the DeleteGame type and a toString that prints the inherited status.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.deletegame;

import com.ralvanex.battleship.gameapi.internal.dataobjects.defaultresponse.DefaultResponse;
import com.ralvanex.battleship.gameapi.types.response.DeleteGame;

/**
 * Response data for delete game command
 */
public class DeleteGameResponseData extends DefaultResponse implements DeleteGame {

    @Override
    public String toString() {
        return "DeleteGameResponseData(" +
                "status=" + status +
                ')';
    }
}
