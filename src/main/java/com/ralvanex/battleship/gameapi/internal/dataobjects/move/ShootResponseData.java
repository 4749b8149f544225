/*
 * Reply to the shoot command, holding an execution status and a message nested under data, both
 * read through the Shoot interface.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.move;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.response.Shoot;

/**
 * Response data for shoot command
 *
 */
public class ShootResponseData implements Shoot {

    private static class Data {
        String message;
    }

    private ExecutionStatus status;
    /**
     * Allocated up front, so message() yields null when the reply had no message.
     */
    private final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public String message() {
        return data.message;
    }
}
