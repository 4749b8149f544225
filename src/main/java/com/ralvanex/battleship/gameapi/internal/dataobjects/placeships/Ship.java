package com.ralvanex.battleship.gameapi.internal.dataobjects.placeships;

import com.ralvanex.battleship.gameapi.types.base.ShipOrientation;
import com.ralvanex.battleship.gameapi.types.base.ShipType;

/**
 * Describes one ship placement: its type, orientation and x and y coordinates. The fields can be
 * set all at once with params or one at a time with fluent setters that return this. Each getter
 * shares its name with its setter and differs only by taking no argument.
 */
public class Ship{

    private ShipType type;
    private ShipOrientation orientation;
    private int x;
    private int y;

    /**
     * Overwrites all four fields together and, unlike the single-field setters, returns nothing,
     * so it cannot be chained.
     */
    public void params(ShipType type, ShipOrientation orientation, int x, int y) {
        this.type = type;
        this.orientation = orientation;
        this.x = x;
        this.y = y;
    }

    public ShipType type() {
        return type;
    }

    public Ship setType(ShipType type) {
        this.type = type;
        return this;
    }

    public ShipOrientation orientation() {
        return orientation;
    }

    public Ship orientation(ShipOrientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public int x() {
        return x;
    }

    public Ship x(int x) {
        this.x = x;
        return this;
    }

    public int y() {
        return y;
    }

    public Ship y(int y) {
        this.y = y;
        return this;
    }
}
