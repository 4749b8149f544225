/*
 * Exposes the status of whatever occupies a cell.
 */
package com.ralvanex.battleship.gameapi.types.base;

public interface CellContent {
    CellStatus status();
}
