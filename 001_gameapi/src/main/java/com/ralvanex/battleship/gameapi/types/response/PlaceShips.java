package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on ships placement request.
 */
public interface PlaceShips extends GenericOperationResponse {
    /**
     * Message text alongside status(); the only other value this response exposes.
     */
    String message();
}
