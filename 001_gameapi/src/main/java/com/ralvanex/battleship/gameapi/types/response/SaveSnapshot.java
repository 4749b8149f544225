package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

/**
 * Valid server responses on game state snapshot saving request.
 */
public interface SaveSnapshot extends GenericOperationResponse {
    /**
     * Id to pass later to restoreSnapshot or deleteSnapshot.
     */
    SnapshotId snapshotId();

    String message();
}
