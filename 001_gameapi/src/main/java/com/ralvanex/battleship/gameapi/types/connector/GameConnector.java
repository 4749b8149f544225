/*
 * Client-side interface to a game server. Each call sends one command and returns a typed
 * response, and every response reports status(). Ids link the calls together: createGame yields a
 * GameId, which startGame, placeShips, shoot, gameStatus and saveSnapshoot use. saveSnapshoot
 * yields a SnapshotId for restoreSnapshot and deleteSnapshot. Because it extends Closeable, a
 * connector can be used in try-with-resources.
 */
package com.ralvanex.battleship.gameapi.types.connector;

import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteSnapshot;
import com.ralvanex.battleship.gameapi.types.response.GameList;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;
import com.ralvanex.battleship.gameapi.types.response.PlaceShips;
import com.ralvanex.battleship.gameapi.types.response.RestoreSnapshot;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;
import com.ralvanex.battleship.gameapi.types.response.Shoot;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;
import com.ralvanex.battleship.gameapi.types.response.StartGame;

import java.io.Closeable;

/**
 * Main API type. Represents a server connection object to access and manage games.
 */
public interface GameConnector extends Closeable {

    CreateGame createGame(UserToken firstUserToken, UserToken secondUserToken);

    StartGame startGame(GameId gameId);

    DeleteGame deleteGame(GameId gameId);

    GameList gameList();

    GameStatus gameStatus(GameId gameId);

    /**
     * Takes a request built with ShipsPlacementRequest.createRequest(), filled in by setGameId and
     * addShip.
     */
    PlaceShips placeShips(ShipsPlacementRequest placeShipsRequest);

    /**
     * Row and column are passed as given, with no range check at this level.
     */
    Shoot shoot(GameId gameId, int row, int column);

    SaveSnapshot saveSnapshoot(GameId gameId);

    RestoreSnapshot restoreSnapshot(SnapshotId snapshotId);

    SnapshotList snapshotList();

    DeleteSnapshot deleteSnapshot(SnapshotId snapshotId);
}
