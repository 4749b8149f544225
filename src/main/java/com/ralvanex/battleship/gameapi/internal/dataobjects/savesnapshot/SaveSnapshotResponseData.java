/*
 * Holds a save-snapshot reply: an execution status and a data object with a message and the new
 * snapshot id, read through the SaveSnapshot view. No code here assigns these fields, so each
 * getter returns null until they are filled from outside.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;

public class SaveSnapshotResponseData implements SaveSnapshot {
    @SuppressWarnings({"unused"})
    private ExecutionStatus status;

    private static class Data {
        @SuppressWarnings("unused")
        private String message;
        @SuppressWarnings("unused")
        private SnapshotId snapshot_id;
    }
    @SuppressWarnings("unused")
    private final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public String message() {
        return this.data.message;
    }

    @Override
    public SnapshotId snapshotId() {
        return this.data.snapshot_id;
    }
}
