package com.ralvanex.battleship.gameapi.internal.utils;

import com.ralvanex.battleship.gameapi.internal.types.OperationResult;

import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * Runs actions that may throw, rethrowing each failure as one unchecked type, and builds
 * operation results.
 */
public class GameUtils {

    /**
     * An action whose value, if any, is dropped.
     */
    public interface Action {
        void run() throws Exception;
    }

    /**
     * A failure already of the given class passes through as it is; any other is wrapped.
     */
    public static <E extends RuntimeException> void wrapExceptionWoResult(final Class<E> exceptionClass,
                                                                          final Function<Exception, E> wrapper,
                                                                          final Action action) {
        wrapException(exceptionClass, wrapper, () -> {
            action.run();
            return null;
        });
    }

    /**
     * Returns the action's value; a failure already of the given class passes through as it is,
     * any other is wrapped.
     */
    public static <T, E extends RuntimeException> T wrapException(final Class<E> exceptionClass,
                                                                  final Function<Exception, E> wrapper,
                                                                  final Callable<T> action) {
        try {
            return action.call();
        } catch (final Exception e) {
            if (exceptionClass.isInstance(e)) {
                throw exceptionClass.cast(e);
            }
            throw wrapper.apply(e);
        }
    }

    public static <Success, Error> OperationResult<Success, Error> result(final int code,
                                                                          final OperationResult.Result result,
                                                                          final Success success,
                                                                          final Error error) {
        return new OperationResult<Success, Error>() {
            @Override
            public int code() {
                return code;
            }

            @Override
            public Result result() {
                return result;
            }

            @Override
            public Success successData() {
                return success;
            }

            @Override
            public Error errorData() {
                return error;
            }
        };
    }
}
