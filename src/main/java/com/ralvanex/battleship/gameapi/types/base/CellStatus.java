package com.ralvanex.battleship.gameapi.types.base;

import java.util.Arrays;

/**
 * Represents current status of a single asset cell.
 */
public enum CellStatus {
    /**
     * Constant names are lowercase, so renaming one changes its name() string.
     */
    empty,
    ship,
    hit,
    miss;

    /**
     * True if this equals any argument; with no arguments it is false, and a null array throws.
     */
    public boolean in(CellStatus... statuses) {
        return Arrays.stream(statuses).anyMatch(cellStatus -> cellStatus == this);
    }
}
