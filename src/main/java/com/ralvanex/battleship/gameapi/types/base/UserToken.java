package com.ralvanex.battleship.gameapi.types.base;

/**
 * User token string identifier.
 * Basically represents user identity.
 */
public interface UserToken {
    /**
     * Raw string; ApiConnectionFactory hands one to each connection as the player's identity.
     */
    String value();
}
