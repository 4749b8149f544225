/*
 * Holds a game status reply. It has an execution status and nested data with the game id, a
 * created/running phase and the turn state: player assets keyed by raw token string, player order,
 * current turn token and turn number. The GameStatus accessors turn raw token strings into
 * UserToken through TransformUtils when they are called. equals and hashCode cascade through Data
 * and State, so two replies compare by value.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Response data for game status command
 *
 */
public class GameStatusResponseData implements GameStatus {

    private static class Data {

        /**
         * Inner (non-static) class, so each State belongs to an enclosing Data instance.
         */
        private class State {

            /**
             * Keyed by the raw token string, which is the key asset() looks up via
             * playerToken.value().
             */
            private final Map<String, PlayerAsset> assets = new HashMap<>();
            /**
             * Player order as received; usersOrder() maps it to UserToken in the same order.
             */
            private final List<String> usersOrder = new ArrayList<>();
            private String currentTurnUserToken;
            private int turnNumber;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof State)) return false;

                State state = (State) o;

                if (turnNumber != state.turnNumber) return false;
                if (!assets.equals(state.assets)) return false;
                if (!usersOrder.equals(state.usersOrder)) return false;
                // Null-safe comparison: two null tokens count as equal, and a null against a
                // non-null token does not.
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

        private String game_id;
        /**
         * Created with Data, so the accessors that read data.state find an empty State when
         * nothing else was filled in.
         */
        private State state = new State();
        private GameStateDataStatus status;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;

            Data data = (Data) o;

            if (game_id != null ? !game_id.equals(data.game_id) : data.game_id != null) return false;
            if (state != null ? !state.equals(data.state) : data.state != null) return false;
            return status == data.status;
        }

        @Override
        public int hashCode() {
            int result = game_id != null ? game_id.hashCode() : 0;
            result = 31 * result + (state != null ? state.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            return result;
        }
    }

    private ExecutionStatus status;
    private final Data data = new Data();

    @Override
    public List<UserToken> usersOrder() {
        // Builds a fresh list on every call and wraps it unmodifiable, so callers cannot alter it
        // or the stored order; an empty order gives an empty list.
        return Collections.unmodifiableList(data.state.usersOrder.stream()
                .map(TransformUtils::userToken)
                .collect(Collectors.toList()));
    }

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public UserToken currentTurnUserToken() {
        // Converted from the stored string on every call.
        return TransformUtils.userToken(data.state.currentTurnUserToken);
    }

    @Override
    public int turnNumber() {
        return data.state.turnNumber;
    }

    @Override
    public PlayerAsset asset(UserToken playerToken) {
        // computeIfAbsent works here as a strict lookup. For an unknown token the mapping function
        // throws IllegalStateException, so nothing is ever inserted. A known token returns its
        // stored asset.
        return data.state.assets.computeIfAbsent(playerToken.value(), token -> {
            throw new IllegalStateException("asset " + token + " not found ");
        });
    }

    public GameStateDataStatus dataStatus() {
        return data.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameStatusResponseData)) return false;

        GameStatusResponseData that = (GameStatusResponseData) o;

        if (status != that.status) return false;
        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal replies get equal hashes; a
        // null status contributes 0.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + data.hashCode();
        return result;
    }
}
