package com.ralvanex.battleship.gameapi.types.base;

/**
 * Game State Snapshot identifier
 */
public interface SnapshotId {

    /**
     * Raw string; SaveSnapshotResponseData builds this from snapshot_id through TransformUtils.
     */
    String value();
}
