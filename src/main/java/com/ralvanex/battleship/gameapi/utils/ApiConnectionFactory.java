/*
 * Static entry point that creates a GameConnector bound to one host and one player token.
 */
package com.ralvanex.battleship.gameapi.utils;

import com.ralvanex.battleship.gameapi.internal.connector.GameConnectionVer1;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.connector.GameConnector;

public class ApiConnectionFactory {

    /**
     * Each call returns a new GameConnectionVer1; the caller should close it when finished.
     */
    public static GameConnector сonnector(String host, UserToken playerTokenId) {
        return new GameConnectionVer1(host, playerTokenId);
    }
}
