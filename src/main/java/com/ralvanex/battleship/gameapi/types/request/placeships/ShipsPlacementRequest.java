package com.ralvanex.battleship.gameapi.types.request.placeships;

import com.ralvanex.battleship.gameapi.internal.dataobjects.placeships.PlaceShipsRequestData;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.ShipOrientation;
import com.ralvanex.battleship.gameapi.types.base.ShipType;

/**
 * Represents ships placement request for a single asset.
 */
public interface ShipsPlacementRequest {
    ShipsPlacementRequest setGameId(GameId gameId);

    /**
     * Returns the request for chaining; row and column are in the same order as in shoot.
     */
    ShipsPlacementRequest addShip(ShipType shipType, ShipOrientation orientation, int row, int column);

    // factory method returning the internal request data implementation
    static ShipsPlacementRequest createRequest() {
        // Returns a fresh PlaceShipsRequestData on every call, so each request collects its own
        // ships.
        return new PlaceShipsRequestData();
    }
}
