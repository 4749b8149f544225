package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

import java.util.List;

/**
 * Valid server responses on game state snapshot access request.
 */
public interface SnapshotList extends GenericOperationResponse {
    /**
     * Ids accepted by restoreSnapshot and deleteSnapshot.
     */
    List<SnapshotId> snapshots();
}
