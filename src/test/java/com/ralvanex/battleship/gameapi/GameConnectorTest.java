/*
 * Drives the connector API end to end against a local game server started once for the class.
 * There are two connectors, one per player token, and helpers put games into known states: newly
 * created, or running with one ship. Games are not deleted after most tests and stay on the shared
 * server, so the list assertions check membership rather than exact counts.
 */
package com.ralvanex.battleship.gameapi;

import com.ralvanex.battleship.gameapi.stub.GameServerStub;
import com.ralvanex.battleship.gameapi.types.base.Cell;
import com.ralvanex.battleship.gameapi.types.base.CellEntry;
import com.ralvanex.battleship.gameapi.types.base.CellStatus;
import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.ShipOrientation;
import com.ralvanex.battleship.gameapi.types.base.ShipType;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.connector.GameConnector;
import com.ralvanex.battleship.gameapi.types.exceptions.OperationException;
import com.ralvanex.battleship.gameapi.types.exceptions.UnexpectedOperationResult;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteSnapshot;
import com.ralvanex.battleship.gameapi.types.response.GameList;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;
import com.ralvanex.battleship.gameapi.types.response.OperationError;
import com.ralvanex.battleship.gameapi.types.response.PlaceShips;
import com.ralvanex.battleship.gameapi.types.response.RestoreSnapshot;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;
import com.ralvanex.battleship.gameapi.types.response.Shoot;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;
import com.ralvanex.battleship.gameapi.types.response.StartGame;
import com.ralvanex.battleship.gameapi.utils.ApiConnectionFactory;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class GameConnectorTest {
    private static final UserToken FIRST = TransformUtils.userToken("first");
    private static final UserToken SECOND = TransformUtils.userToken("second");

    private static HttpServer server;
    /**
     * Shared by all tests; each is closed only after the last test has run.
     */
    private static GameConnector first;
    private static GameConnector second;

    @BeforeClass
    public static void startServer() throws IOException {
        server = GameServerStub.start(0);
        final String host = "http://127.0.0.1:" + server.getAddress().getPort();
        first = ApiConnectionFactory.сonnector(host, FIRST);
        second = ApiConnectionFactory.сonnector(host, SECOND);
    }

    @AfterClass
    public static void stopServer() throws IOException {
        first.close();
        second.close();
        server.stop(0);
    }

    private static GameId createGame() {
        // The user order is FIRST then SECOND, so FIRST takes the first turn and is asset index 0
        // on the server.
        final CreateGame created = GameConnector.cast(first.createGame(FIRST, SECOND), CreateGame.class);
        assertEquals(ExecutionStatus.OK, created.status());
        return created.gameId();
    }

    private static void placeShips(final GameConnector connector, final GameId gameId,
                                   final ShipType type, final ShipOrientation orientation, final int x, final int y) {
        // The last two arguments fill addShip's row and column parameters, which carry x and y.
        final ShipsPlacementRequest request = ShipsPlacementRequest.createRequest().setGameId(gameId).addShip(type, orientation, x, y);
        assertEquals(ExecutionStatus.OK, GameConnector.cast(connector.placeShips(request), PlaceShips.class).status());
    }

    /** A started game: the second user has an s2 ship from (5, 5) to (6, 5). */
    private static GameId runningGame() {
        // Only SECOND's board gets a ship, and start proceeds with FIRST's board still empty. This
        // is why FIRST's later shot at (6, 5) hits and SECOND's shot there misses.
        final GameId gameId = createGame();
        placeShips(second, gameId, ShipType.s2, ShipOrientation.h, 5, 5);
        assertEquals(ExecutionStatus.OK, GameConnector.cast(first.startGame(gameId), StartGame.class).status());
        return gameId;
    }

    private static GameStatus status(final GameId gameId) {
        return GameConnector.cast(first.gameStatus(gameId), GameStatus.class);
    }

    @Test
    public void createdGamesAreListed() {
        final List<GameId> created = Arrays.asList(createGame(), createGame());
        assertTrue(GameConnector.cast(first.gameList(), GameList.class).gameIds().containsAll(created));
    }

    @Test
    public void placedShipsShowOnTheBoardByCoordinatesCellsAndRows() {
        final GameId gameId = createGame();
        final ShipsPlacementRequest request = ShipsPlacementRequest.createRequest().setGameId(gameId)
                .addShip(ShipType.s3, ShipOrientation.v, 2, 1)
                .addShip(ShipType.s2, ShipOrientation.h, 7, 9);
        // The reply is only cast, not checked; the status read below shows whether the placement
        // took effect.
        GameConnector.cast(first.placeShips(request), PlaceShips.class);

        final GameStatus status = status(gameId);
        // The s3 ship runs down from (2, 1) to (2, 3); the s2 ship runs right from (7, 9) to (8,
        // 9).
        final Set<String> ships = new HashSet<>(Arrays.asList("2,1", "2,2", "2,3", "7,9", "8,9"));
        assertEquals(FIRST, status.asset(FIRST).userToken());
        // (2, 3) is a ship cell but (3, 2) is not, so the pair catches x and y being swapped.
        assertEquals(CellStatus.ship, status.asset(FIRST).cellStatus(2, 3));
        assertEquals(CellStatus.empty, status.asset(FIRST).cellStatus(3, 2));
        final Set<String> fromCells = new HashSet<>();
        for (final CellEntry entry : status.asset(FIRST).cells()) {
            if (entry.cell().content().status() == CellStatus.ship) {
                fromCells.add(entry.x() + "," + entry.y());
            }
        }
        assertEquals(ships, fromCells);
        assertEquals(ships, status.asset(FIRST).cellsStream()
                .filter(entry -> entry.cell().content().status().in(CellStatus.ship))
                .map(entry -> entry.x() + "," + entry.y()).collect(Collectors.toSet()));
        final List<Cell[]> rows = new ArrayList<>();
        status.asset(FIRST).rows(rows::add);
        assertEquals(10, rows.size());
        // Rows are indexed by y and then x, so rows.get(9)[8] is (8, 9), a ship cell, while
        // rows.get(8)[9] is (9, 8), which is empty.
        assertEquals(CellStatus.ship, rows.get(9)[8].content().status());
        assertEquals(CellStatus.empty, rows.get(8)[9].content().status());
        // Placement by FIRST leaves SECOND's board untouched.
        assertEquals(0, status.asset(SECOND).cellsStream().filter(entry -> entry.cell().content().status() != CellStatus.empty).count());
    }

    @Test
    public void shotsHitAndMissAndPassTheTurn() {
        final GameId gameId = runningGame();
        // A shot lands on the other player's board: FIRST aims at SECOND's ship cell (6, 5), and
        // SECOND aims at FIRST's empty (6, 5).
        assertEquals("hit", GameConnector.cast(first.shoot(gameId, 6, 5), Shoot.class).message());
        assertEquals("miss", GameConnector.cast(second.shoot(gameId, 6, 5), Shoot.class).message());

        final GameStatus status = status(gameId);
        assertEquals(Arrays.asList(FIRST, SECOND), status.usersOrder());
        assertEquals(CellStatus.hit, status.asset(SECOND).cellStatus(6, 5));
        // One hit changes only that cell; the ship's other cell, (5, 5), stays a ship.
        assertEquals(CellStatus.ship, status.asset(SECOND).cellStatus(5, 5));
        assertEquals(CellStatus.miss, status.asset(FIRST).cellStatus(6, 5));
        // Each shot adds one to the turn number, starting at 0, and passes the turn to the player
        // who was shot at, so after SECOND's shot it is FIRST's turn again.
        assertEquals(2, status.turnNumber());
        assertEquals(FIRST, status.currentTurnUserToken());
        // Asking for the board of a token that is not in the game is expected to throw, not to
        // return null.
        assertThrows(IllegalStateException.class, () -> status.asset(TransformUtils.userToken("nobody")));
    }

    @Test
    public void deletedGameLeavesTheList() {
        final GameId gameId = createGame();
        assertEquals(ExecutionStatus.OK, GameConnector.cast(first.deleteGame(gameId), DeleteGame.class).status());
        assertFalse(GameConnector.cast(first.gameList(), GameList.class).gameIds().contains(gameId));
    }

    @Test
    public void restoredSnapshotBringsBackTheSavedGame() {
        final GameId gameId = runningGame();
        final GameStatus saved = status(gameId);
        final SnapshotId snapshotId = GameConnector.cast(first.saveSnapshoot(gameId), SaveSnapshot.class).snapshotId();
        // This hit on (5, 5) changes the game after the snapshot, so the restore below has a
        // difference to undo.
        first.shoot(gameId, 5, 5);
        assertEquals(CellStatus.hit, status(gameId).asset(SECOND).cellStatus(5, 5));

        assertEquals(ExecutionStatus.OK, GameConnector.cast(first.restoreSnapshot(snapshotId), RestoreSnapshot.class).status());
        // The whole status is compared, including the boards, turn number and current player, so
        // the restore must bring back every part of the saved state.
        assertEquals(saved, status(gameId));
        assertTrue(GameConnector.cast(first.snapshotList(), SnapshotList.class).snapshots().contains(snapshotId));
        GameConnector.cast(first.deleteSnapshot(snapshotId), DeleteSnapshot.class);
        assertFalse(GameConnector.cast(first.snapshotList(), SnapshotList.class).snapshots().contains(snapshotId));
    }

    @Test
    public void errorsReachTheCaller() throws IOException {
        // No game with this id was ever created, so the status call gets an error reply whose
        // message includes the id.
        final GameId missing = TransformUtils.gameId("missing-game");
        final OperationError error = GameConnector.cast(first.gameStatus(missing), OperationError.class);
        assertEquals(ExecutionStatus.ERROR, error.status());
        assertTrue(error.message(), error.message().contains("missing-game"));
        // Casting an error reply to a success type throws instead of returning a result with empty
        // fields.
        assertThrows(UnexpectedOperationResult.class, () -> GameConnector.cast(first.gameStatus(missing), GameStatus.class));

        final int freePort;
        // Binding port 0 and closing the socket at once leaves a free port with nothing listening,
        // so the connection is refused and the failure surfaces as OperationException.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        try (GameConnector unreachable = ApiConnectionFactory.сonnector("http://127.0.0.1:" + freePort, FIRST)) {
            assertThrows(OperationException.class, unreachable::gameList);
        }
        // A host that is not a URL fails when the connector is created, before any request is
        // sent.
        assertThrows(IllegalStateException.class, () -> ApiConnectionFactory.сonnector("no host", FIRST));
    }
}
