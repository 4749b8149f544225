/*
 * Exposes one player's grid three ways. Coordinate lookups read the array directly. A stream, and
 * an Iterable built on it, yields every cell with its coordinates. A row callback hands over whole
 * rows. Streams and rows both build fresh Entry objects from the grid through row(y) on each call,
 * so nothing is cached and each read reflects the grid at that moment. Equality and hashing cover
 * the token and every cell of the grid.
 */
package com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus;

import com.ralvanex.battleship.gameapi.types.base.Asset;
import com.ralvanex.battleship.gameapi.types.base.Cell;
import com.ralvanex.battleship.gameapi.types.base.CellContent;
import com.ralvanex.battleship.gameapi.types.base.CellEntry;
import com.ralvanex.battleship.gameapi.types.base.CellStatus;
import com.ralvanex.battleship.gameapi.types.base.UserToken;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * One player's board as the game status carries it: board[y][x], each row the cells of one y in
 * x order.
 */
public class PlayerAsset implements Asset {

    /**
     * A cell with its coordinates; it is its own content.
     */
    private static final class Entry implements CellEntry, Cell, CellContent {
        private final int x;
        private final int y;
        private final CellStatus status;

        private Entry(final int x, final int y, final CellStatus status) {
            this.x = x;
            this.y = y;
            this.status = status;
        }

        @Override
        public int x() {
            return x;
        }

        @Override
        public int y() {
            return y;
        }

        @Override
        public Cell cell() {
            // Entry serves as both cell and content, so entry.cell().content().status() ends on
            // this same object's status.
            return this;
        }

        @Override
        public CellContent content() {
            return this;
        }

        @Override
        public CellStatus status() {
            return status;
        }
    }

    private UserToken user_token;
    private CellStatus[][] board;

    @Override
    public UserToken userToken() {
        return user_token;
    }

    @Override
    public CellStatus cellStatus(final int x, final int y) {
        // Arguments come x first but the index is y first: cellStatus(2, 3) reads board[3][2],
        // column 2 of row 3. Values outside the grid throw ArrayIndexOutOfBoundsException.
        return board[y][x];
    }

    @Override
    public Iterable<CellEntry> cells() {
        return cellsStream()::iterator;
    }

    @Override
    public Stream<CellEntry> cellsStream() {
        // Rows follow in y order and cells within a row in x order, so (9, 0) comes just before
        // (0, 1) on a 10 by 10 board.
        return IntStream.range(0, board.length).boxed()
                .flatMap(y -> Arrays.stream(row(y)));
    }

    @Override
    public void rows(final Consumer<Cell[]> rowConsumer) {
        for (int y = 0; y < board.length; y++) {
            rowConsumer.accept(row(y));
        }
    }

    /**
     * Uses each row's own length, so rows of different lengths are walked in full.
     */
    private Entry[] row(final int y) {
        return IntStream.range(0, board[y].length)
                .mapToObj(x -> new Entry(x, y, board[y][x]))
                .toArray(Entry[]::new);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerAsset)) return false;

        final PlayerAsset that = (PlayerAsset) o;

        // deepEquals compares the nested rows by content; plain equals on arrays compares
        // references, so two grids read separately would never match.
        return Objects.equals(user_token, that.user_token) && Arrays.deepEquals(board, that.board);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(user_token) + Arrays.deepHashCode(board);
    }
}
