/*
 * Narrows an operation response to a save-snapshot reply with the new snapshot id and a message.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.SnapshotId;

public interface SaveSnapshot extends OperationResponse {
    SnapshotId snapshotId();

    String message();
}
