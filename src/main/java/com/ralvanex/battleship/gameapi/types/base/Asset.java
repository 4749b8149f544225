/*
 * Describes one player's board: its owner, plus cell access by coordinate, by iteration, as a
 * stream, or row by row.
 */
package com.ralvanex.battleship.gameapi.types.base;

import java.util.function.Consumer;
import java.util.stream.Stream;

public interface Asset {
    UserToken userToken();

    CellStatus cellStatus(int x, int y);

    Iterable<CellEntry> cells();

    Stream<CellEntry> cellsStream();

    void rows(Consumer<Cell[]> rowConsumer);
}
