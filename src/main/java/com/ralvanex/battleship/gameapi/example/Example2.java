/*
 * Runs the same game session as the try-with-resources example, but manages the connector by hand
 * and ends with shut() in a finally block. The game id from CreateGame drives placement, start,
 * shots, status, snapshot save and deletion, and the snapshot id from SaveSnapshot drives restore
 * and delete. After the game list, it fetches the status a second time and tests one cell of the
 * AI player's asset against CellStatus.ship. Every typed response comes from GameConnector.cast
 * applied to the raw connector result.
 */
package com.ralvanex.battleship.gameapi.example;

import com.ralvanex.battleship.gameapi.types.base.CellStatus;
import com.ralvanex.battleship.gameapi.types.base.ShipOrientation;
import com.ralvanex.battleship.gameapi.types.base.ShipType;
import com.ralvanex.battleship.gameapi.types.connector.GameConnector;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteSnapshot;
import com.ralvanex.battleship.gameapi.types.response.GameList;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;
import com.ralvanex.battleship.gameapi.types.response.PlaceShips;
import com.ralvanex.battleship.gameapi.types.response.RestoreSnapshot;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;
import com.ralvanex.battleship.gameapi.utils.ApiConnectionFactory;

import java.io.IOException;

@SuppressWarnings("unused")
public class Example2 {

    public static void main(String[] args) throws IOException {
        // The connector is created before the try, so the finally block can reach it; if this
        // factory call throws, shut() is never reached.
        GameConnector connector =
            ApiConnectionFactory.сonnector(
                ExampleSettings.SERVER_HOST,
                ExampleSettings.USER_TOKEN);

        try {
            final CreateGame createGameResponse = GameConnector.cast(connector.createGame(ExampleSettings.USER_TOKEN,
                                                                          ExampleSettings.AI_USER_TOKEN_ID),
                                                        CreateGame.class);

            // The builder needs the game id from the create response, so placement can only be
            // built after createGame succeeds.
            final ShipsPlacementRequest request = ShipsPlacementRequest
                .createRequest()
                .setGameId(createGameResponse.gameId())
                .addShip(ShipType.s2, ShipOrientation.h, 0, 0)
                .addShip(ShipType.s2, ShipOrientation.h, 0, 2)
                .addShip(ShipType.s2, ShipOrientation.h, 0, 3)
                .addShip(ShipType.s2, ShipOrientation.h, 0, 4)
                .addShip(ShipType.s2, ShipOrientation.h, 0, 5);

            final PlaceShips placeShipsResponse =
                GameConnector.cast(connector.placeShips(request),
                     PlaceShips.class);

            // This message is kept only in a local variable and never checked before startGame.
            final String message = placeShipsResponse.message();

            connector.startGame(
                createGameResponse.gameId());

            connector.shoot(
                createGameResponse.gameId(),
                0,
                0);

            // This second shot targets (9,9) on the same game; as with the first shot, its result
            // is ignored.
            connector.shoot(
                createGameResponse.gameId(),
                9,
                9);

            // This first status is read before any snapshot exists, and its accessor results below
            // are discarded.
            final GameStatus gameStatus =
                GameConnector.cast(connector.gameStatus(
                    createGameResponse.gameId()),
                     GameStatus.class);

            gameStatus.asset(
                ExampleSettings.USER_TOKEN);

            gameStatus.turnNumber();

            gameStatus.currentTurnUserToken();

            // The snapshotId() of this response is the only link to the saved snapshot; both
            // restore and delete below depend on it.
            final SaveSnapshot saveSnapshotResponse =
                GameConnector.cast(connector.saveSnapshoot(
                    createGameResponse.gameId()),
                     SaveSnapshot.class);

            final SnapshotList snapshotList =
                GameConnector.cast(connector.snapshotList(),
                     SnapshotList.class);

            snapshotList.snapshots();

            final RestoreSnapshot restoreSnapshotResponse =
                GameConnector.cast(connector.restoreSnapshot(
                    saveSnapshotResponse.snapshotId()),
                     RestoreSnapshot.class);

            // The snapshot is deleted right after it is restored, so it does not appear in any
            // later snapshot list.
            final DeleteSnapshot deleteSnapshotResponse =
                GameConnector.cast(connector.deleteSnapshot(
                    saveSnapshotResponse.snapshotId()),
                     DeleteSnapshot.class);

            final GameList gameListResponse =
                GameConnector.cast(connector.gameList(),
                     GameList.class);

            gameListResponse.gameIds();

            // This status is fetched after the restore, so it reflects whatever state the restore
            // left.
            final GameStatus gameStatus2 =
                GameConnector.cast(connector.gameStatus(createGameResponse.gameId()),
                     GameStatus.class);

            // This looks up cell (0,0) in the asset keyed by the AI token and tests it against
            // CellStatus.ship, but the result of in(...) is discarded.
            gameStatus2
                    .asset(
                        ExampleSettings.AI_USER_TOKEN_ID)
                    .cellStatus(
                        0,
                        0)
                    .in(
                        CellStatus.ship);

            // The game is deleted last, because every earlier call used its id.
            final DeleteGame deleteGameResponse =
                GameConnector.cast(connector.deleteGame(
                    createGameResponse.gameId()),
                     DeleteGame.class);

        } finally {
            // shut() runs on both normal exit and exception, releasing the connector as close()
            // does in the other example.
            connector.shut();
        }
    }
}
