/*
 * Sends battleship game operations to a remote server over HTTP and turns each reply into an
 * OperationResponse. Every public operation builds a request object, and one of two post overloads
 * serializes it, adds the player's token as a header and POSTs it to the single host + "/game"
 * endpoint. A response handler reads the whole body as UTF-8, logs it and parses it into a success
 * or an error object. The operation method then returns whichever one is present. One HTTP client
 * is created per instance and shared by all calls until shut or close releases it.
 */
package com.ralvanex.battleship.gameapi.internal.connector;

import com.ralvanex.battleship.gameapi.internal.dataobjects.creategame.CreateGameRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.creategame.CreateGameResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.defaultresponse.DefaultResponse;
import com.ralvanex.battleship.gameapi.internal.dataobjects.deletegame.DeleteGameRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.deletegame.DeleteGameResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.deletesnapshot.DeleteSnapshotRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.deletesnapshot.DeleteSnapshotResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.gamelist.GameListRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.gamelist.GameListResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus.GameStatusRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.gamestatus.GameStatusResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.move.ShootRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.move.ShootResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.placeships.PlaceShipsResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.restoresnapshot.RestoreSnapshotRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.restoresnapshot.RestoreSnapshotResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot.SaveSnapshotRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.savesnapshot.SaveSnapshotResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.snapshotlist.SnapshotListRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.snapshotlist.SnapshotListResponseData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.startgame.StartGameRequestData;
import com.ralvanex.battleship.gameapi.internal.dataobjects.startgame.StartGameResponseData;
import com.ralvanex.battleship.gameapi.internal.serializationutils.SerializationDeserializationFactory;
import com.ralvanex.battleship.gameapi.internal.types.OperationResult;
import com.ralvanex.battleship.gameapi.internal.utils.GameUtils;
import com.ralvanex.battleship.gameapi.types.base.ExecutionStatus;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.types.connector.GameConnector;
import com.ralvanex.battleship.gameapi.types.exceptions.OperationException;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.OperationResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.function.Function;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.log4j.Logger;

public class GameConnectionVer1
    implements GameConnector
{
    /**
     * Immutable status/success/error triple used by the function-based response path. The
     * constructor enforces that an OK status carries non-null success data and an ERROR status
     * carries non-null error data. The other slot may be null.
     */
    private static class DefaultResultData<SuccessType, ErrorType> implements ResultData<SuccessType, ErrorType>
    {
        private final ExecutionStatus executionStatus;
        private final SuccessType success;
        private final ErrorType error;


        private DefaultResultData(final ExecutionStatus executionStatus,
                                  final SuccessType success,
                                  final ErrorType error)
        {
            // A null status fails here with NullPointerException, before the switch.
            this.executionStatus = Objects.requireNonNull(executionStatus);
            switch (executionStatus)
            {
                case OK:
                    Objects.requireNonNull(success);
                    break;
                case ERROR:
                    Objects.requireNonNull(error);
                    break;
                // Any ExecutionStatus constant other than OK or ERROR is rejected rather than
                // stored.
                default:
                    throw new IllegalStateException();
            }
            this.success = success;
            this.error = error;
        }

        @Override
        public SuccessType success()
        {
            return success;
        }

        @Override
        public ErrorType error()
        {
            return error;
        }

        @Override
        public ExecutionStatus status()
        {
            return executionStatus;
        }
    }

    /**
     * Logs every request body and every response status and body at info level.
     */
    private final static Logger LOG = Logger.getLogger(GameConnectionVer1.class);

    /**
     * Header name under which the connector's own player token is sent with every POST.
     */
    private final static String API_TOKEN_HEADER = "apiToken";
    /**
     * Used both to encode the request entity and to decode the response body, so the two sides
     * agree on UTF-8.
     */
    private final static Charset DOCUMENT_CHARSET = Charset.forName("utf-8");
    /**
     * Appended to the host to form the one URL that every operation posts to.
     */
    private final static String GAME_URL_FUNCTION = "/game";

    /**
     * Response handler that hands the raw body to a caller-supplied parsing function, then maps
     * the returned ExecutionStatus to an OperationResult.Result through recodeStatus.
     */
    private static class CustomDataResponseHandler<SuccessType, ErrorType> implements
        ResponseHandler<OperationResult<SuccessType, ErrorType>>
    {
        private final Function<String, ResultData<SuccessType, ErrorType>> handlerFunction;

        private CustomDataResponseHandler(final Function<String, ResultData<SuccessType, ErrorType>> handlerFunction)
        {
            this.handlerFunction = Objects.requireNonNull(handlerFunction);
        }

        @Override
        public OperationResult<SuccessType, ErrorType> handleResponse(final HttpResponse response)
            throws IOException
        {
            // try-with-resources closes the entity's content stream even if parsing throws.
            try (final InputStream stream = response.getEntity().getContent())
            {
                final String dataAsString = loadString(stream);
                final int httpResponseCode = response.getStatusLine().getStatusCode();
                LOG.info("\r\nresponse status " + httpResponseCode +"\r\nresponse body \r\n " + dataAsString);
                final ResultData<SuccessType, ErrorType> result = handlerFunction.apply(dataAsString);
                // The HTTP status code is passed along unchanged. Success or error is decided by
                // the parsed body, not by the code.
                return GameUtils.result(httpResponseCode, recodeStatus(result.status()), result.success(), result.error());
            }
        }
    }

    /**
     * Default response handler: it parses the body once as DefaultResponse to read its status,
     * then parses the same string a second time into the success class or the error class.
     */
    private static class GeneralResponseHandler<SuccessType, ErrorType> implements ResponseHandler<OperationResult<SuccessType, ErrorType>>
    {
        private final Class<SuccessType> successResultDataClass;
        private final Class<ErrorType> errorResultDataClass;

        private GeneralResponseHandler(final Class<SuccessType> successResultDataClass,
                                       final Class<ErrorType> errorResultDataClass)
        {
            this.successResultDataClass = Objects.requireNonNull(successResultDataClass);
            this.errorResultDataClass = Objects.requireNonNull(errorResultDataClass);
        }

        @Override
        public OperationResult<SuccessType, ErrorType> handleResponse(final HttpResponse response)
            throws IOException
        {
            try (final InputStream stream = response.getEntity().getContent())
            {
                final String dataAsString = loadString(stream);
                final int httpResponseCode = response.getStatusLine().getStatusCode();
                LOG.info("\r\nresponse status " + httpResponseCode +"\r\nresponse body \r\n " + dataAsString);
                // the status field decides which type the body is parsed into
                final DefaultResponse defaultResponse = SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, DefaultResponse.class);
                // If status() returned null, this enum switch would throw NullPointerException.
                switch (defaultResponse.status())
                {
                    case OK:
                        // The HTTP code does not affect the branch, so a reply with code 500 whose
                        // body says OK still becomes SUCCESS. The error slot is left null.
                        return GameUtils.result(httpResponseCode, OperationResult.Result.SUCCESS, SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, successResultDataClass), null);
                    case ERROR:
                        // The mirror of the OK case: only the error slot is filled.
                        return GameUtils.result(httpResponseCode, OperationResult.Result.ERROR, null, SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, errorResultDataClass));
                    default:
                        throw new IllegalStateException();
                }
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read reports no more data, then decodes
     * everything at once. For example, a 2500-byte body is read as 1024, 1024 and 452 bytes.
     * Decoding only at the end keeps a multi-byte UTF-8 character intact even when it straddles
     * two chunks.
     */
    private static String loadString(final InputStream stream)
        throws IOException
    {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] data = new byte[1024];
        int readBytesCount;
        while ((readBytesCount = stream.read(data)) > 0)
        {
            byteArrayOutputStream.write(data, 0, readBytesCount);
        }
        return byteArrayOutputStream.toString(DOCUMENT_CHARSET.name());
    }

    /**
     * Shared by all calls on this instance and released only by shut or close.
     */
    private final CloseableHttpClient httpclient = HttpClients.createDefault();
    private final String gamefunctions;
    /**
     * Identifies this client in the apiToken header. It is separate from the player tokens passed
     * to createGame.
     */
    private final UserToken playerTokenId;
    private final static SerializationDeserializationFactory SERIALIZATION_DESERIALIZATION_FACTORY = new SerializationDeserializationFactory();

    public GameConnectionVer1(final String host,
                              final UserToken playerTokenId)
    {
        // Checks that host parses as a URL and discards the parsed value. A parse failure is
        // handed to GameUtils together with IllegalStateException's constructor.
        GameUtils.wrapExceptionWoResult(IllegalStateException.class, IllegalStateException::new, () -> new URL(host));
        // The stored endpoint is the raw host string plus the path, not the URL parsed above.
        gamefunctions = Objects.requireNonNull(host) + GAME_URL_FUNCTION;
        this.playerTokenId = Objects.requireNonNull(playerTokenId);
    }

    /**
     * Closes the shared HTTP client. An IOException from close is handed to GameUtils with
     * IllegalStateException's constructor.
     */
    @Override
    public void shut()
        throws IOException
    {
        GameUtils.wrapExceptionWoResult(IllegalStateException.class, IllegalStateException::new, httpclient::close);
    }

    /**
     * Every operation below follows the same pattern. It builds a request, posts it with
     * DefaultResponse as the error type and returns either the success body or the error body.
     * Both must therefore be OperationResponse types.
     */
    @Override
    public OperationResponse createGame(final UserToken player1Token,
                                        final UserToken player2Token)
    {

        LOG.info("createGame");
        final CreateGameRequestData createGameDataObject = new CreateGameRequestData().setUsers(player1Token, player2Token);
        final OperationResult<CreateGameResponseData, DefaultResponse> post =
            post(createGameDataObject, CreateGameResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                // Reached only if OperationResult.Result has a constant other than SUCCESS and
                // ERROR.
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse startGame(final GameId gameId)
    {
        LOG.info("startGame");
        // gameId is not null-checked here, unlike in deleteGame and shoot. It goes straight to the
        // request setter.
        final StartGameRequestData startGameDataObject = new StartGameRequestData().setGameId(gameId);
        final OperationResult<StartGameResponseData, DefaultResponse> post =
            post(startGameDataObject, StartGameResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse deleteGame(final GameId gameId)
    {
        LOG.info("deleteGame");
        // Fails fast on a null id before any request object is built.
        Objects.requireNonNull(gameId);
        final DeleteGameRequestData deleteGame = new DeleteGameRequestData().setGameId(gameId);
        final OperationResult<DeleteGameResponseData, DefaultResponse> post =
            post(deleteGame, DeleteGameResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse gameList()
    {
        LOG.info("gameList");
        // The request carries no parameters; the server reply alone determines the list returned.
        final GameListRequestData requestData = new GameListRequestData();
        final OperationResult<GameListResponseData, DefaultResponse> post =
            post(requestData, GameListResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse gameStatus(final GameId gameId)
    {
        LOG.info("gameStatus");
        // The status reply's content is returned as is, with no interpretation here.
        final GameStatusRequestData statusRequestData = new GameStatusRequestData().setGameId(gameId);
        final OperationResult<GameStatusResponseData, DefaultResponse> post =
            post(statusRequestData, GameStatusResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse placeShips(final ShipsPlacementRequest shipsPlacement)
    {
        LOG.info("placeShips");
        // The placement request is posted as it is, without wrapping in an internal data object.
        Objects.requireNonNull(shipsPlacement);
        final OperationResult<PlaceShipsResponseData, DefaultResponse> post =
            post(shipsPlacement, PlaceShipsResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse shoot(final GameId gameId,
                                   final int x,
                                   final int y)
    {
        LOG.info("shoot");
        Objects.requireNonNull(gameId);
        // Coordinates are not range-checked on this side. Any int pair is serialized and sent.
        final ShootRequestData makeMoveRequestData = new ShootRequestData().setCoords(x, y).setGameId(gameId);
        final OperationResult<ShootResponseData, DefaultResponse> post =
            post(makeMoveRequestData, ShootResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse saveSnapshoot(final GameId gameId)
    {
        LOG.info("saveSnapshoot");
        // Posts a request naming only the game id; whatever the server returns on success is
        // passed back unchanged.
        final SaveSnapshotRequestData requestData = new SaveSnapshotRequestData().setGameId(gameId);
        final OperationResult<SaveSnapshotResponseData, DefaultResponse> post =
            post(requestData, SaveSnapshotResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse restoreSnapshot(final SnapshotId snapshotId)
    {
        LOG.info("restoreSnapshot");
        // The snapshot id is passed to the setter without a null check here.
        final RestoreSnapshotRequestData requestData = new RestoreSnapshotRequestData().setSnapshotId(snapshotId);
        final OperationResult<RestoreSnapshotResponseData, DefaultResponse> post =
            post(requestData, RestoreSnapshotResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse snapshotList()
    {
        LOG.info("snapshotList");
        // Like gameList, it sends an empty request object.
        final SnapshotListRequestData requestData = new SnapshotListRequestData();
        final OperationResult<SnapshotListResponseData, DefaultResponse> post =
            post(requestData, SnapshotListResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    @Override
    public OperationResponse deleteSnapshot(final SnapshotId snapshotId)
    {
        LOG.info("deleteSnapshot ");
        // Same pattern as restoreSnapshot, with its own request and response types.
        final DeleteSnapshotRequestData requestData = new DeleteSnapshotRequestData().setSnapshotId(snapshotId);
        final OperationResult<DeleteSnapshotResponseData, DefaultResponse> post =
            post(requestData, DeleteSnapshotResponseData.class, DefaultResponse.class);
        switch (post.result())
        {
            case SUCCESS:
                return post.successData();
            case ERROR:
                return post.errorData();
            default:
                throw new IllegalStateException("unknown result " + post.result());
        }
    }

    /**
     * Lets the connector be used in try-with-resources. Closing it closes the shared HTTP client
     * through shut.
     */
    @Override
    public void close()
        throws IOException
    {
        shut();
    }

    /**
     * Null-checks its inputs, then builds a fresh HttpPost to the endpoint with the token header.
     * It serializes and logs the request and sets it as a UTF-8 entity. It executes the request
     * with a GeneralResponseHandler for the given classes, handing any failure to GameUtils with
     * OperationException's constructor.
     */
    private <RQ, SuccessResponse, ErrorResponse> OperationResult<SuccessResponse, ErrorResponse> post(
        final RQ requestData,
        final Class<SuccessResponse> successResponseType,
        final Class<ErrorResponse> errorResponseType)
    {
        Objects.requireNonNull(requestData);
        Objects.requireNonNull(successResponseType);
        Objects.requireNonNull(errorResponseType);
        final HttpPost request = new HttpPost(gamefunctions);
        // Every request carries the connector's token, whichever game or player the request body
        // names.
        request.addHeader(API_TOKEN_HEADER, playerTokenId.value());
        final String requestString = SERIALIZATION_DESERIALIZATION_FACTORY.saveObject(requestData);
        LOG.info("request \r\n" + requestString);
        request.setEntity(new StringEntity(requestString, DOCUMENT_CHARSET));
        // The handler runs inside execute, so the response stream is read and closed before this
        // call returns.
        return GameUtils.wrapException(OperationException.class,
            OperationException::new,
            () -> httpclient.execute(request, new GeneralResponseHandler<>(successResponseType, errorResponseType)));
    }

    /**
     * Same request building as the class-based overload, but parsing of the body is delegated to
     * the given function through CustomDataResponseHandler.
     */
    private <RQ, SuccessResponse, ErrorResponse> OperationResult<SuccessResponse, ErrorResponse> post(
        final RQ requestData,
        final Function<String, ResultData<SuccessResponse, ErrorResponse>> handler)
    {
        Objects.requireNonNull(requestData);
        Objects.requireNonNull(handler);
        final HttpPost request = new HttpPost(gamefunctions);
        request.addHeader(API_TOKEN_HEADER, playerTokenId.value());
        final String requestString = SERIALIZATION_DESERIALIZATION_FACTORY.saveObject(requestData);
        LOG.info("request \r\n" + requestString);
        request.setEntity(new StringEntity(requestString, DOCUMENT_CHARSET));
        return GameUtils.wrapException(OperationException.class,
            OperationException::new,
            () -> httpclient.execute(request, new CustomDataResponseHandler<>(handler)));
    }

    /**
     * Maps OK to SUCCESS and ERROR to ERROR. Any other constant throws IllegalStateException.
     */
    private static OperationResult.Result recodeStatus(final ExecutionStatus executionStatus)
    {
        switch (executionStatus)
        {
            case OK:
                return OperationResult.Result.SUCCESS;
            case ERROR:
                return OperationResult.Result.ERROR;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The contract the parsing function must satisfy for the function-based post overload.
     * DefaultResultData is the implementation that enforces which slot is filled for each status.
     */
    private interface ResultData<SuccessType, ErrorType>
    {
        SuccessType success();

        ErrorType error();

        ExecutionStatus status();
    }
}
