/*
 * Outcome flag that every GenericOperationResponse reports through status().
 */
package com.ralvanex.battleship.gameapi.types.base;

public enum ExecutionStatus {
    OK,
    ERROR
}
