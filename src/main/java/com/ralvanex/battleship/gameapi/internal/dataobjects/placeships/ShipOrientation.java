/*
 * Two possible orientations for placing a ship on the board.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.placeships;

public enum ShipOrientation {
    h,  // horizontal
    v   // vertical
}
