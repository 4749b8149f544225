package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on game starting request.
 */
public interface StartGame extends GenericOperationResponse {
    /**
     * Message text alongside status(); no game data is returned here.
     */
    String message();
}
