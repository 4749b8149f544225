package com.ralvanex.battleship.gameapi.internal.dataobjects.creategame;

import com.ralvanex.battleship.gameapi.types.base.UserToken;

import java.util.Arrays;
import java.util.List;

/**
 * Request data for create game command
 */
public class CreateGameRequestData {
    private static final String CREATE_GAME_COMMAND_NAME = "create";

    private static class Params {
        private List<UserToken> users;
    }

    private final String command = CREATE_GAME_COMMAND_NAME;
    private final Params params = new Params();

    /**
     * The users in the order of the game. Returns this for chaining.
     */
    public CreateGameRequestData setUsers(final UserToken firstUser, final UserToken secondUser) {
        this.params.users = Arrays.asList(firstUser, secondUser);
        return this;
    }
}
