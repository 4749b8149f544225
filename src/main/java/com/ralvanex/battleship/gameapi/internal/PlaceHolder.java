/*
 * Declares an empty class in the internal package, with no members.
 */
package com.ralvanex.battleship.gameapi.internal;

public class PlaceHolder {
}
