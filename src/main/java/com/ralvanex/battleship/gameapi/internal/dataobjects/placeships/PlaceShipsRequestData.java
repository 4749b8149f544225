package com.ralvanex.battleship.gameapi.internal.dataobjects.placeships;

import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.ShipOrientation;
import com.ralvanex.battleship.gameapi.types.base.ShipType;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Request data for place ships command: the whole fleet of the caller's board in one request.
 */
public class PlaceShipsRequestData implements ShipsPlacementRequest {
    private static final String PLACE_SHIPS_COMMAND_NAME = "place_ships";

    private static class Params {
        private GameId game_id;
        private final PlacementMethods method = PlacementMethods.fleet;
        private final List<Ship> ships = new ArrayList<>();
    }

    private final String command = PLACE_SHIPS_COMMAND_NAME;
    private final Params params = new Params();

    @Override
    public ShipsPlacementRequest setGameId(final GameId gameId) {
        this.params.game_id = gameId;
        return this;
    }

    /**
     * Row and column are the ship's x and y: an h ship runs along x from there, a v ship along y.
     */
    @Override
    public ShipsPlacementRequest addShip(final ShipType shipType, final ShipOrientation orientation, final int row, final int column) {
        final Ship ship = new Ship();
        ship.params(shipType, orientation, row, column);
        this.params.ships.add(ship);
        return this;
    }
}
