/*
 * Orientation values passed to ShipsPlacementRequest.addShip with type and coordinates.
 */
package com.ralvanex.battleship.gameapi.types.base;

public enum ShipOrientation {
    h,
    v
}
