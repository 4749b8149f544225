package com.ralvanex.battleship.gameapi.internal.dataobjects.placeships;

/**
 * Names the ways ships can be placed; fleet is the only value.
 */
public enum PlacementMethods {
    fleet
}
