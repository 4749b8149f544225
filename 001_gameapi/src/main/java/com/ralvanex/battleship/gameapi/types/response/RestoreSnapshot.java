package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on game state restoring request.
 */
public interface RestoreSnapshot extends GenericOperationResponse {
    /**
     * Message text alongside status(); no restored game data is returned here.
     */
    String message();
}
