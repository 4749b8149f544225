/*
 * Holds the player token, server host and AI opponent token that both examples pass to the
 * connector factory and game calls.
 */
package com.ralvanex.battleship.gameapi.example;

import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

@SuppressWarnings("WeakerAccess")
public class ExampleSettings {

    public static final UserToken USER_TOKEN = TransformUtils.userToken("YOUR_USER_TOKEN");
    /**
     * The host comes from the gameapi.host system property and falls back to the default only when
     * that property is unset.
     */
    public static final String SERVER_HOST = System.getProperty("gameapi.host", "http://203.0.113.10:8080");
    public static final UserToken AI_USER_TOKEN_ID = TransformUtils.userToken("ai-default");
}
