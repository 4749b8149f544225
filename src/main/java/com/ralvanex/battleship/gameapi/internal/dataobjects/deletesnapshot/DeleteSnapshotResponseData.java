/*
 * Reply to the delete_snapshot command: a top-level execution status and a data object holding a
 * message, both read through DeleteSnapshot.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.deletesnapshot;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.response.DeleteSnapshot;

/**
 * Response data for delete snapshot command
 */
public class DeleteSnapshotResponseData implements DeleteSnapshot {
    private static class Data {
        private String message;
    }

    private ExecutionStatus status;
    /**
     * Created with the object, so message() returns null rather than throwing when no message was
     * filled in.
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
