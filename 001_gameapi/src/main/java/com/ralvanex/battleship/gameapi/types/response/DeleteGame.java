package com.ralvanex.battleship.gameapi.types.response;

/**
 * Valid server responses on game removing request.
 */
public interface DeleteGame extends GenericOperationResponse {
}
