package com.ralvanex.battleship.gameapi.internal.dataobjects.defaultresponse;

import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.response.OperationError;

/**
 * The generic response body: a status and a data block with a message. Every body is read as
 * one first to learn its status, and an error body is handed to the caller as one.
 */
public class DefaultResponse implements OperationError {
    protected static class Data {
        public String message;
    }

    protected ExecutionStatus status;
    protected final Data data = new Data();

    @Override
    public ExecutionStatus status() {
        return status;
    }

    @Override
    public String message() {
        return data.message;
    }

    @Override
    public String toString() {
        return "DefaultResponse(" +
                "status=" + status +
                ", message=" + data.message +
                ')';
    }
}
