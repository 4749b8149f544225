package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on game state snapshot removing request.
 */
public interface DeleteSnapshot extends GenericOperationResponse {
    /**
     * Message text alongside status(); this response exposes nothing else.
     */
    String message();
}
