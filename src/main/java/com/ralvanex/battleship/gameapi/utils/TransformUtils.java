/*
 * The three identifier classes share one private base that stores the string and defines equality,
 * hashing and toString. Each subclass only adds its own interface. Their constructors are private,
 * so the three static factory methods are the only way to make them.
 */
package com.ralvanex.battleship.gameapi.utils;

import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;

import java.util.Objects;

/**
 * Makes identifier value objects from their raw strings.
 */
public class TransformUtils {

    /**
     * Equal to another value of the same kind holding the same string; toString gives the string.
     */
    private static class Value {
        private final String value;

        private Value(final String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        @Override
        public boolean equals(final Object o) {
            // Comparing exact classes keeps a game id and a user token holding the same string
            // unequal, while two game ids holding abc are equal; two values of one class both
            // holding null are equal too.
            return o != null && getClass() == o.getClass() && Objects.equals(value, ((Value) o).value);
        }

        @Override
        public int hashCode() {
            // Follows equals: equal values share a hash, and a null string hashes to 0.
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            // Returns the raw string itself, or null when the value is null.
            return value;
        }
    }

    private static final class UserTokenValue extends Value implements UserToken {
        private UserTokenValue(final String value) {
            super(value);
        }
    }

    private static final class SnapshotIdValue extends Value implements SnapshotId {
        private SnapshotIdValue(final String value) {
            super(value);
        }
    }

    private static final class GameIdValue extends Value implements GameId {
        private GameIdValue(final String value) {
            super(value);
        }
    }

    /**
     * The string is not checked, so null or empty values are kept as they are.
     */
    public static UserToken userToken(final String value) {
        return new UserTokenValue(value);
    }

    public static SnapshotId snapshotId(final String value) {
        return new SnapshotIdValue(value);
    }

    public static GameId gameId(final String value) {
        return new GameIdValue(value);
    }
}
