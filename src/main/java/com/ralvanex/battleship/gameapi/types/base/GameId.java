/*
 * Opaque game identifier; request data objects send only value().
 */
package com.ralvanex.battleship.gameapi.types.base;

/**
 * Game identifier
 */
public interface GameId {
    String value();
}
