/*
 * Game state snapshot: the turn order of users, whose turn it is, the turn count, and one Asset
 * board per user token.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.Asset;
import com.ralvanex.battleship.gameapi.types.base.UserToken;

import java.util.List;

/**
 * Valid server responses on game status access request.
 */
public interface GameStatus extends GenericOperationResponse {

    public List<UserToken> usersOrder();

    public UserToken currentTurnUserToken();

    public int turnNumber();

    public Asset asset(UserToken userTokenId);
}
