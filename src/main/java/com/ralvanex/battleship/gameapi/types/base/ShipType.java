/*
 * Ship type values passed to ShipsPlacementRequest.addShip with orientation and coordinates.
 */
package com.ralvanex.battleship.gameapi.types.base;

public enum ShipType {
    s1,
    s2,
    s3,
    s4
}
