/*
 * Four states a board cell can take, plus a test for whether a cell's state is one of several.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import java.util.Arrays;

public enum CellStatus {
    empty, ship, hit, miss;

    /**
     * Enum constants are singletons, so identity comparison is enough; calling with no arguments
     * returns false.
     */
    public boolean in(CellStatus ... maybeStatusesToBeChecked) {
        return Arrays
                .stream(maybeStatusesToBeChecked)
                .anyMatch(it -> it == this);
    }
}
