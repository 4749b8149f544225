/*
 * Reply to the place ships command, built on DefaultResponse, whose inherited status and data
 * fields it reads and writes directly.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.placeships;

import com.ralvanex.battleship.gameapi.internal.dataobjects.defaultresponse.DefaultResponse;
import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.response.PlaceShips;

/**
 * Response data for place ships command
 */
public class PlaceShipsResponseData extends DefaultResponse implements PlaceShips{

    @Override
    public String message() {
        // Reads the message from the inherited data object.
        return data.message;
    }

    /**
     * The chainable setters let this reply be built in code as well as read; each returns this.
     */
    public PlaceShipsResponseData setStatus(ExecutionStatus status) {
        this.status = status;
        return this;
    }

    public PlaceShipsResponseData setMessage(String message) {
        data.message = message;
        return this;
    }
}
