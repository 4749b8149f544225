/*
 * Narrows an operation response to a game status: the player order, the current-turn token, the
 * turn number, and each player's board looked up by token.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.Asset;
import com.ralvanex.battleship.gameapi.types.base.UserToken;

import java.util.List;

public interface GameStatus extends OperationResponse {
    List<UserToken> usersOrder();

    UserToken currentTurnUserToken();

    int turnNumber();

    Asset asset(UserToken playerToken);
}
