/*
 * Builds the restore_snapshot request body: a fixed command name and params holding the snapshot
 * id as a plain string.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.restoresnapshot;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

/**
 * Request data for restore snapshot command
 *
 */
public class RestoreSnapshotRequestData {
    private static class Params {
        private String snapshot_id;
    }

    private static final String RESTORE_SNAPSHOT_COMMAND_NAME = "restore_snapshot";

    private final String command = RESTORE_SNAPSHOT_COMMAND_NAME;
    private final Params params = new Params();

    /**
     * Chainable setter; it calls value() on the argument, so a null snapshotId throws
     * NullPointerException.
     */
    public RestoreSnapshotRequestData setSnapshotId(SnapshotId snapshotId) {
        params.snapshot_id = snapshotId.value();
        return this;
    }
}
