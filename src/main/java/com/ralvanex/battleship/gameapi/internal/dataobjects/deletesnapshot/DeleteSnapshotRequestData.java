/*
 * Builds the delete_snapshot request body and can read back the snapshot id it carries. The id is
 * stored as a plain string and turned back into a SnapshotId through TransformUtils.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.deletesnapshot;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

/**
 * Request data for delete snapshot command
 */
public class DeleteSnapshotRequestData {
    private static class Params {
        private String snapshot_id;
    }

    private static final String DELETE_SNAPSHOT_COMMAND_NAME = "delete_snapshot";

    private String command = DELETE_SNAPSHOT_COMMAND_NAME;
    private final Params params = new Params();

    public DeleteSnapshotRequestData setSnapshotId(SnapshotId snapshotId) {
        params.snapshot_id = snapshotId.value();
        return this;
    }

    /**
     * Creates a new SnapshotId from the stored string on each call; before setSnapshotId runs,
     * that string is null.
     */
    public SnapshotId snapshotId() {
        return TransformUtils.snapshotId(params.snapshot_id);
    }
}
