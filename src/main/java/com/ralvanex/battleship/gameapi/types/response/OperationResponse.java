/*
 * Base contract that each reply interface here extends; it reports an execution status.
 */
package com.ralvanex.battleship.gameapi.types.response;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;

public interface OperationResponse {
    ExecutionStatus status();
}
