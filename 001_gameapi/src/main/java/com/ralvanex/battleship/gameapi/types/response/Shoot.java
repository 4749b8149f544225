package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on shot request.
 */
public interface Shoot extends GenericOperationResponse {
    /**
     * The outcome of a shot comes back only as this text and status(), not as a CellStatus.
     */
    String message();
}
