package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;

/**
 * Root response type for all valid server responses
 */
public interface GenericOperationResponse {
    /**
     * OK or ERROR; check this before reading any other value of a response.
     */
    ExecutionStatus status();
}
