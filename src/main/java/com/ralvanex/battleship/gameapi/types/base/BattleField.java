/*
 * Declares an empty interface with no methods.
 */
package com.ralvanex.battleship.gameapi.types.base;

public interface BattleField {
}
