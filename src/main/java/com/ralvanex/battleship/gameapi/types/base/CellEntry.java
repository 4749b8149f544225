package com.ralvanex.battleship.gameapi.types.base;

/**
 * A cell with its coordinates, as yielded by Asset.cells and cellsStream.
 */
public interface CellEntry {
    /**
     * Returns horizontal position of the cell
     *
     * @return x
     */
    int x();

    /**
     * Returns vertical position of the cell
     *
     * @return y
     */
    int y();

    /**
     * Returns cell object
     *
     * @return cell
     */
    Cell cell();
}
