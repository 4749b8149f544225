package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.GameId;

/**
 * Valid server responses on game creation request.
 */
public interface CreateGame extends GenericOperationResponse {
    /**
     * Id to pass to startGame, gameStatus, shoot and the other per-game calls.
     */
    GameId gameId();
}
