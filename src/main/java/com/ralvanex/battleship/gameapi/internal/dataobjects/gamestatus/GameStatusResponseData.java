/*
 * Holds a game-status reply as an execution status plus nested data: a game id, a data status, and
 * a state with per-player assets, the player order, the current-turn token and the turn number.
 * Accessors read through data.state, which is created with the object and which the code here
 * never reassigns. equals and hashCode descend through Data and State field by field, so two
 * replies are equal only when status, ids and all of the game state match.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameStatusResponseData implements GameStatus {
    private ExecutionStatus status;

    private static class Data {
        private String game_id;
        @SuppressWarnings("unused")
        private class State {
            /**
             * Keyed by player token; asset() looks players up here and treats a missing key as an
             * error.
             */
            private final Map<UserToken, PlayerAsset> assets = new HashMap<>();
            private final List<UserToken> usersOrder = new ArrayList<>();
            private UserToken currentTurnUserToken;
            private int turnNumber;


            @Override
            public boolean equals(final Object o) {
                if (this == o) return true;
                if (!(o instanceof State)) return false;

                final State state = (State) o;

                if (turnNumber != state.turnNumber) return false;
                if (!assets.equals(state.assets)) return false;
                if (!usersOrder.equals(state.usersOrder)) return false;
                // A null current-turn token equals only another null token.
                return currentTurnUserToken != null ? currentTurnUserToken.equals(state.currentTurnUserToken) : state.currentTurnUserToken == null;
            }

            @Override
            public int hashCode() {
                int result = assets.hashCode();
                result = 31 * result + usersOrder.hashCode();
                result = 31 * result + (currentTurnUserToken != null ? currentTurnUserToken.hashCode() : 0);
                result = 31 * result + turnNumber;
                return result;
            }
        }
        private State state = new State();
        private GameStateDataStatus status;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;

            final Data data = (Data) o;

            // Null-safe comparison: two null ids count as equal, and a null id never equals a
            // non-null one.
            if (game_id != null ? !game_id.equals(data.game_id) : data.game_id != null) return false;
            if (state != null ? !state.equals(data.state) : data.state != null) return false;
            // Compared by reference with ==, not with equals.
            return status == data.status;
        }

        @Override
        public int hashCode() {
            // Mirrors Data.equals: each null field contributes 0, and each field hash is folded in
            // with the 31 multiplier.
            int result = game_id != null ? game_id.hashCode() : 0;
            result = 31 * result + (state != null ? state.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            return result;
        }
    }

    @SuppressWarnings("unused")
    private final Data data = new Data();

    @Override
    public List<UserToken> usersOrder() {
        // Returns a read-only view, not a copy: callers cannot change the order, but later changes
        // to the backing list show through.
        return Collections.unmodifiableList(data.state.usersOrder);
    }

    @Override
    public ExecutionStatus status() {
        return this.status;
    }

    @Override
    public UserToken currentTurnUserToken() {
        return this.data.state.currentTurnUserToken;
    }

    @Override
    public int turnNumber() {
        return this.data.state.turnNumber;
    }

    @Override
    public PlayerAsset asset(final UserToken playerToken) {
        // The mapping function always throws, so computeIfAbsent never stores anything here. A
        // present token returns its asset, while an absent token, or one mapped to null, raises
        // IllegalStateException naming the token.
        return this.data.state.assets.computeIfAbsent(playerToken, (token) -> {
            throw new IllegalStateException("asset " + token + " not found ");
        });
    }

    @SuppressWarnings("unused")
    public GameStateDataStatus dataStatus() {
        return data.status;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GameStatusResponseData)) return false;

        final GameStatusResponseData that = (GameStatusResponseData) o;

        // Execution status is compared by reference; data is then compared through Data.equals,
        // which goes on into State.
        if (this.status != that.status) return false;
        return data.equals(that.data);

    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + data.hashCode();
        return result;
    }
}
