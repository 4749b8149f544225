/*
 * Holds a parsed reply to the snapshot list command: the execution status and the snapshot ids in
 * a data block, both read through the SnapshotList interface.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.snapshotlist;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Response data for snapshot list command
 */
public class SnapshotListResponseData implements SnapshotList {

    private static class Data {
        private final List<SnapshotId> snapshot_ids = new ArrayList<>();
    }

    private ExecutionStatus status;
    private final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public List<SnapshotId> snapshots() {
        // Callers get a read-only view of the stored list and cannot change it; it stays empty
        // until ids are stored.
        return Collections.unmodifiableList(data.snapshot_ids);
    }
}
