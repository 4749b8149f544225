/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvanex.battleship.gameapi.logging;

public class LogSetupExample {
}
