/*
 * Response body for a save-snapshot request, exposed through the SaveSnapshot interface. The
 * status and data fields are read as they stand. Only the snapshot id is converted, turning the
 * raw string into a SnapshotId through TransformUtils.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

public class SaveSnapshotResponseData implements SaveSnapshot {
    /**
     * Nothing in this class assigns this field, so status() returns null unless it is filled in
     * from outside.
     */
    private ExecutionStatus status;
    private final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public String message() {
        return data.message;
    }

    @Override
    public SnapshotId snapshotId() {
        // A new conversion runs on each call; the SnapshotId is not cached.
        return TransformUtils.snapshotId(data.snapshot_id);
    }

    private static class Data {
        private String message;
        private String snapshot_id;
    }

}
