package com.ralvanex.battleship.gameapi.internal.types;

/**
 * Wraps a result code and the possible success or error data of an operation.
 */
public interface OperationResult<Success, Error> {

    /**
     * Only two outcomes; any finer distinction is carried by code().
     */
    enum Result {
        SUCCESS, ERROR
    }

    int code();

    Result result();

    Success successData();

    Error errorData();

}
