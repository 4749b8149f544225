/*
 * Declares the client-side operations on games and snapshots. Each returns a general
 * OperationResponse, which callers narrow to a specific reply type with the static cast helper.
 * The connector is Closeable and also declares a separate shut method that may throw IOException.
 */
package com.ralvanex.battleship.gameapi.types.connector;

import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.exceptions.UnexpectedOperationResult;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.OperationResponse;

import java.io.Closeable;
import java.io.IOException;

public interface GameConnector extends Closeable {
    OperationResponse createGame(UserToken firstPlayerToken, UserToken secondPlayerToken);

    OperationResponse startGame(GameId gameId);

    OperationResponse deleteGame(GameId gameId);

    OperationResponse gameList();

    OperationResponse gameStatus(GameId gameId);

    OperationResponse placeShips(ShipsPlacementRequest request);

    OperationResponse shoot(GameId gameId, int x, int y);

    OperationResponse saveSnapshoot(GameId gameId);

    OperationResponse restoreSnapshot(SnapshotId snapshotId);

    OperationResponse snapshotList();

    OperationResponse deleteSnapshot(SnapshotId snapshotId);

    /**
     * Helper method for safe cast
     *
     * @return casted object or null
     * @throws UnexpectedOperationResult if cast failed
     */
    static <T> T cast(Object o, Class<T> clazz) {
        // A null response passes through as null instead of failing.
        if (o == null)
            return null;
        // Example: cast(reply, CreateGame.class) returns reply typed as CreateGame when its
        // runtime class implements CreateGame; a reply of any other type throws
        // UnexpectedOperationResult naming the expected class and the object.
        if (!clazz.isAssignableFrom(o.getClass())) {
            throw new UnexpectedOperationResult("expected type " + clazz.getName() + " cannot be applied to object " + o);
        }
        return clazz.cast(o);
    }


    void shut() throws IOException;
}
