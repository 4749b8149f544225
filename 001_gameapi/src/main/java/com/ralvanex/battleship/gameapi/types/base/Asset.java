package com.ralvanex.battleship.gameapi.types.base;

/**
 * Represents current status of a single user asset.
 */
public interface Asset {
    /**
     * Token of the user this board belongs to, the same type GameStatus.asset takes.
     */
    UserToken userToken();

    /**
     * Returns current status of a specific asset cell.
     * @param row Vertical coordinate of cell
     * @param column Horizontal coordinate of cell
     */
    CellStatus cellStatus(int row, int column);

}
