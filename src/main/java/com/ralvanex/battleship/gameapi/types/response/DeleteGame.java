/*
 * Marks a delete-game reply that adds nothing beyond the execution status.
 */
package com.ralvanex.battleship.gameapi.types.response;

public interface DeleteGame extends OperationResponse {
}
