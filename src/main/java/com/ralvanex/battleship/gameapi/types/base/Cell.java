/*
 * Describes a board cell whose only accessor returns its content.
 */
package com.ralvanex.battleship.gameapi.types.base;

public interface Cell {
    CellContent content();
}
