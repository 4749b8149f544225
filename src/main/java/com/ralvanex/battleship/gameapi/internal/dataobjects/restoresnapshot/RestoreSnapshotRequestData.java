/*
 * Builds a restore-snapshot request carrying the command name "restore_snapshot" and a snapshot
 * id. setSnapshotId stores the id in the params object and returns this for chaining; the id stays
 * null if the setter is never called.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.restoresnapshot;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

public class RestoreSnapshotRequestData {
    @SuppressWarnings("WeakerAccess")
    private static final String RESTORE_SNAPSHOT_COMMAND_NAME = "restore_snapshot";

    @SuppressWarnings("unused")
    private static class Params {
        private SnapshotId snapshot_id;
    }

    @SuppressWarnings("unused")
    private final String command = RESTORE_SNAPSHOT_COMMAND_NAME;

    @SuppressWarnings("unused")
    private final Params params = new Params();


    public RestoreSnapshotRequestData setSnapshotId(final SnapshotId snapshotId) {
        this.params.snapshot_id = snapshotId;
        return this;
    }
}
