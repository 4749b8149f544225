/*
 * Runs one complete game session against the server through a GameConnector. It creates a game
 * with an AI opponent, places ships, starts the game, fires two shots, reads the status, saves,
 * lists, restores and deletes a snapshot, lists games, and deletes the game. Each raw call result
 * goes through GameConnector.cast to get a typed response. The game id from CreateGame feeds every
 * later game call, and the snapshot id from SaveSnapshot feeds both restore and delete, so those
 * creating calls must come first. Several accessor results are read only to show what each
 * response exposes.
 */
package com.ralvanex.battleship.gameapi.example;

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
public class Example {

    public static void main(String[] args) throws IOException {
        // The connector is a try-with-resources resource, so close() runs when the block ends,
        // including when any call inside throws IOException or a cast fails.
        try(final GameConnector connector = ApiConnectionFactory.сonnector(
                ExampleSettings.SERVER_HOST,
                ExampleSettings.USER_TOKEN)) {

            /* create game */
            final CreateGame createGameResponse =
                    GameConnector.cast(connector.createGame(ExampleSettings.USER_TOKEN, ExampleSettings.AI_USER_TOKEN_ID), CreateGame.class);

            /* place ships */
            final ShipsPlacementRequest request = ShipsPlacementRequest.createRequest()
                    .setGameId(createGameResponse.gameId())
                    .addShip(ShipType.s2, ShipOrientation.h, 0, 0)
                    .addShip(ShipType.s2, ShipOrientation.h, 0, 2)
                    .addShip(ShipType.s2, ShipOrientation.h, 0, 3)
                    .addShip(ShipType.s2, ShipOrientation.h, 0, 4)
                    .addShip(ShipType.s2, ShipOrientation.h, 0, 5);
            // The request sent here carries the new game id and five s2 ships, all with
            // orientation h, at the coordinate pairs (0,0), (0,2), (0,3), (0,4) and (0,5).
            final PlaceShips placeShipsResponse = GameConnector.cast(connector.placeShips(request), PlaceShips.class);
            // The server's placement message is only read, never checked, so the flow goes on to
            // startGame whatever the message says.
            @SuppressWarnings("unused") final String message = placeShipsResponse.message();

            /* start game */
            connector.startGame(createGameResponse.gameId());

            /* shoot */
            connector.shoot(createGameResponse.gameId(), 0, 0);
            // Both shots come after startGame and their return values are ignored, so their effect
            // is seen only through the status fetched next.
            connector.shoot(createGameResponse.gameId(), 9, 9);

            /* get results*/
            final GameStatus gameStatus = GameConnector.cast(connector.gameStatus(createGameResponse.gameId()), GameStatus.class);
            // These three accessor results are discarded; the asset is looked up by the player's
            // own token.
            gameStatus.asset(ExampleSettings.USER_TOKEN);
            gameStatus.turnNumber();
            gameStatus.currentTurnUserToken();

            /* save game */
            final SaveSnapshot saveSnapshotResponse = GameConnector.cast(connector.saveSnapshoot(createGameResponse.gameId()), SaveSnapshot.class);

            /* snapshot list*/
            final SnapshotList snapshotList = GameConnector.cast(connector.snapshotList(), SnapshotList.class);
            // The snapshot list is fetched while the snapshot saved just above still exists, and
            // its contents are not used.
            snapshotList.snapshots();

            /* restore snapshot */
            final RestoreSnapshot restoreSnapshotResponse = GameConnector.cast(connector.restoreSnapshot(saveSnapshotResponse.snapshotId()), RestoreSnapshot.class);

            /* delete snapshot */
            final DeleteSnapshot deleteSnapshotResponse = GameConnector.cast(connector.deleteSnapshot(saveSnapshotResponse.snapshotId()), DeleteSnapshot.class);

            /* game list */
            final GameList gameListResponse = GameConnector.cast(connector.gameList(), GameList.class);
            // This game list is fetched before deleteGame, so it still includes the game created
            // at the start.
            gameListResponse.gameIds();

            /* delete game */
            final DeleteGame deleteGameResponse = GameConnector.cast(connector.deleteGame(createGameResponse.gameId()), DeleteGame.class);
        }
    }
}
