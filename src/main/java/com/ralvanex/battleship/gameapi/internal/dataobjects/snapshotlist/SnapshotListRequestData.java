/*
 * Request body for listing snapshots: only the command, with no params.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.snapshotlist;

public class SnapshotListRequestData {
    private static final String LIST_SNAPSHOTS_COMMAND_NAME = "list_snapshots";

    private final String command = LIST_SNAPSHOTS_COMMAND_NAME;
}
