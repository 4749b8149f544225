/*
 * Narrows an operation response to a snapshot-list reply that returns the stored snapshot ids.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

import java.util.List;

public interface SnapshotList extends OperationResponse {
    List<SnapshotId> snapshots();
}
