/*
 * Acts as an HTTP client for a battleship game server: each public operation builds a request
 * object, serializes it, POSTs it to the host plus "/game" with the player's token in an
 * "apiToken" header, and turns the reply into a typed response or an OperationFailed. Requests go
 * through one of two private post overloads, which hand the reply to a response handler. The
 * handler reads the body as UTF-8, finds its ExecutionStatus and builds an OperationResult. Every
 * instance shares one static serialization factory and owns one CloseableHttpClient, so close()
 * should come after the last operation.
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
import com.ralvanex.battleship.gameapi.types.exceptions.OperationFailed;
import com.ralvanex.battleship.gameapi.types.request.placeships.ShipsPlacementRequest;
import com.ralvanex.battleship.gameapi.types.response.CreateGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteGame;
import com.ralvanex.battleship.gameapi.types.response.DeleteSnapshot;
import com.ralvanex.battleship.gameapi.types.response.GameList;
import com.ralvanex.battleship.gameapi.types.response.GameStatus;
import com.ralvanex.battleship.gameapi.types.response.PlaceShips;
import com.ralvanex.battleship.gameapi.types.response.RestoreSnapshot;
import com.ralvanex.battleship.gameapi.types.response.SaveSnapshot;
import com.ralvanex.battleship.gameapi.types.response.Shoot;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;
import com.ralvanex.battleship.gameapi.types.response.StartGame;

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

public class GameConnectionVer1 implements GameConnector{
	
	/**
	 * Immutable holder pairing a status with either a success or an error payload; the constructor
	 * enforces that the payload matching the status is present.
	 */
	private static class DefaultResultData<SuccessType, ErrorType> implements ResultData<SuccessType, ErrorType>{
		private final ExecutionStatus executionStatus;
		private final SuccessType success;
		private final ErrorType error;
		
		private DefaultResultData(ExecutionStatus executionStatus, SuccessType success, ErrorType error){
			// Status is checked first so the switch below never sees null; OK then demands a
			// non-null success value, ERROR a non-null error value, and any other status value is
			// rejected outright. The opposite payload may be null.
			this.executionStatus=Objects.requireNonNull(executionStatus);
			switch(executionStatus){
				case OK:
					Objects.requireNonNull(success);
					break;
				case ERROR:
					Objects.requireNonNull(error);
					break;
				default:
					throw new IllegalStateException();
			}
			this.success=success;
			this.error=error;
		}

		@Override
		public SuccessType success(){
			return success;
		}

		@Override
		public ErrorType error(){
			return error;
		}

		@Override
		public ExecutionStatus status(){
			return executionStatus;
		}
		
	}

	private static final Logger LOG=Logger.getLogger(GameConnectionVer1.class);
	private static final String API_TOKEN_HEADER="apiToken";
	private static final Charset DOCUMENT_CHARSET=Charset.forName("utf-8");
	/**
	 * Contract that the custom handler functions return; the status chooses which of the two
	 * getters carries meaningful data.
	 */
	private interface ResultData<SuccessType, ErrorType>{
		SuccessType success();
		ErrorType error();
		ExecutionStatus status();
	}
	
	/**
	 * Handler that gives decoding of the whole body to a caller-supplied function instead of fixed
	 * classes, then maps the function's status through recodeStatus.
	 */
	private static class CustomDataResponseHandler<SuccessType, ErrorType> implements ResponseHandler<OperationResult<SuccessType, ErrorType>>{
		private final Function<String, ResultData<SuccessType, ErrorType>> handlerFunction;
		
		private CustomDataResponseHandler(Function<String, ResultData<SuccessType, ErrorType>> handlerFunction){
			this.handlerFunction=Objects.requireNonNull(handlerFunction);
		}
		
		@Override
		public OperationResult<SuccessType, ErrorType> handleResponse(HttpResponse response) throws IOException{
			// The entity stream is closed by try-with-resources after the body is fully read,
			// whatever the handler function does.
			try(InputStream stream=response.getEntity().getContent()){
				final String dataAsString=loadString(stream);
				final int httpResponseCode=response.getStatusLine().getStatusCode();
				// The full response body is logged at info level, so large or sensitive payloads
				// end up in the log.
				LOG.info("\r\nresponse status "+httpResponseCode+"\r\nresponse body \r\n "+dataAsString);
				final ResultData<SuccessType, ErrorType> result=handlerFunction.apply(dataAsString);
				return GameUtils.result(httpResponseCode, recodeStatus(result.status()), result.success(), result.error());
			}
		}
	}

	/**
	 * Handler that decodes a reply with two fixed classes: one for an OK body and one for an ERROR
	 * body, both read from the same JSON-like text.
	 */
	private static class GeneralResponseHandler<SuccessType, ErrorType> implements ResponseHandler<OperationResult<SuccessType, ErrorType>>{
		private final Class<SuccessType> successResultDataClass;
		private final Class<ErrorType> errorResultDataClass;
		
		private GeneralResponseHandler(Class<SuccessType> successResultDataClass, Class<ErrorType> errorResultDataClass){
			this.successResultDataClass=Objects.requireNonNull(successResultDataClass);
			this.errorResultDataClass=Objects.requireNonNull(errorResultDataClass);
		}
		
		@Override
		public OperationResult<SuccessType, ErrorType> handleResponse(final HttpResponse response) throws IOException{
			try(InputStream stream=response.getEntity().getContent()){
				final String dataAsString=loadString(stream);
				final int httpResponseCode=response.getStatusLine().getStatusCode();
				LOG.info("\r\nresponse status "+httpResponseCode+"\r\nresponse body \r\n "+dataAsString);
				// the body is read once as a generic response to find out which payload type it carries
				ExecutionStatus status=SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, DefaultResponse.class).status();
				switch(status){
					case OK:
						// For example, a body whose status is OK is parsed a second time into
						// successResultDataClass and paired with a null error; an ERROR body gives
						// the reverse. The HTTP code is passed along unchanged, so a non-200 reply
						// still yields a result when its body parses.
						return GameUtils.result(httpResponseCode, OperationResult.Result.SUCCESS, SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, successResultDataClass), null);
					case ERROR:
						return GameUtils.result(httpResponseCode, OperationResult.Result.ERROR, null, SERIALIZATION_DESERIALIZATION_FACTORY.loadObject(dataAsString, errorResultDataClass));
					default:
						throw new IllegalStateException();
				}
			}
		}
	}
	
	/**
	 * Reads the stream to its end in 1024-byte chunks. It decodes only once all bytes are
	 * collected, so a multibyte UTF-8 character split across two chunks is still decoded
	 * correctly.
	 */
	private static String loadString(InputStream stream) throws IOException{
		final ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
		final byte[] data=new byte[1024];
		int readBytesCount;
		// InputStream.read with a non-empty buffer returns at least one byte or -1 at end of
		// stream, so the loop stops only at end of data.
		while((readBytesCount=stream.read(data))>0){
			byteArrayOutputStream.write(data, 0, readBytesCount);
		}
		return byteArrayOutputStream.toString(DOCUMENT_CHARSET.name());
	}
	
	/**
	 * One client is shared by every request of this instance and is released only by close().
	 */
	private final CloseableHttpClient httpclient=HttpClients.createDefault();
	/**
	 * Full endpoint URL, the host followed by "/game"; every operation posts to this same URL and
	 * only the serialized body tells the operations apart.
	 */
	private final String gamefunctions;
	/**
	 * Token sent in the header of every request; it identifies the caller and is separate from any
	 * player tokens placed in a request body.
	 */
	private final UserToken playerTokenId;
	private final static SerializationDeserializationFactory SERIALIZATION_DESERIALIZATION_FACTORY=new SerializationDeserializationFactory();
	private static final String GAME_URL_FUNCTION="/game";
	@SuppressWarnings("unused")
	public GameConnectionVer1(final String host, final UserToken playerTokenId){
		// The URL is built only so that a malformed host is rejected at construction time; the URL
		// object itself is discarded, and the failure is handed to GameUtils with
		// IllegalStateException as the wrapper type.
		GameUtils.wrapExceptionWoResult(IllegalStateException.class, IllegalStateException::new, ()->new URL(host));
		gamefunctions=Objects.requireNonNull(host)+GAME_URL_FUNCTION;
		this.playerTokenId=Objects.requireNonNull(playerTokenId);
	}
	
	@SuppressWarnings("unused")
	@Override
	public void close() throws IOException{
		// Closing goes through GameUtils with IllegalStateException as the wrapper type, so an
		// IOException from the client is handed over in that form.
		GameUtils.wrapExceptionWoResult(IllegalStateException.class, IllegalStateException::new, httpclient::close);
	}

	@SuppressWarnings("unused")
	@Override
	public CreateGame createGame(final UserToken player1Token, final UserToken player2Token) {
		LOG.info("createGame");
		// Both player tokens travel in the request body, while the header still carries this
		// connection's own token.
		final CreateGameRequestData createGameDataObject=new CreateGameRequestData().setUsers(player1Token, player2Token);
		final OperationResult<CreateGameResponseData, DefaultResponse> post=post(createGameDataObject, CreateGameResponseData.class, DefaultResponse.class);
		// Each public operation ends in this same switch: SUCCESS returns the decoded data
		// directly, and ERROR logs the error payload and throws OperationFailed with its text.
		// Returning the response data as the interface type compiles only because each response
		// data class is assignable to that interface.
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public StartGame startGame(final GameId gameId){
		LOG.info("startGame");
		final StartGameRequestData startGameDataObject=new StartGameRequestData().setGameId(gameId);
		final OperationResult<StartGameResponseData, DefaultResponse> post=post(startGameDataObject, StartGameResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}

	@SuppressWarnings("unused")
	@Override
	public DeleteGame deleteGame(final GameId gameId){
		LOG.info("deleteGame");
		// A null id fails here with NullPointerException before any request is sent.
		Objects.requireNonNull(gameId);
		final DeleteGameRequestData deleteGame=new DeleteGameRequestData().setGameId(gameId);
		final OperationResult<DeleteGameResponseData, DefaultResponse> post=post(deleteGame, DeleteGameResponseData.class, DefaultResponse.class);
		switch (post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public GameList gameList(){
		LOG.info("gameList");
		// The list request carries no fields; the server is left to decide, presumably from the
		// header token, which games to return.
		final GameListRequestData requestData=new GameListRequestData();
		final OperationResult<GameListResponseData, DefaultResponse> post=post(requestData, GameListResponseData.class, DefaultResponse.class);
		switch (post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public GameStatus gameStatus(final GameId gameId){
		LOG.info("gameStatus");
		final GameStatusRequestData statusRequestData=new GameStatusRequestData().setGameId(gameId);
		final OperationResult<GameStatusResponseData, DefaultResponse> post=post(statusRequestData, GameStatusResponseData.class, DefaultResponse.class);
		switch (post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public PlaceShips placeShips(ShipsPlacementRequest shipsPlacement){
		LOG.info("placeShips");
		Objects.requireNonNull(shipsPlacement);
		// The caller's placement request is serialized as it is, with no intermediate data object,
		// so its own serialized form must match what the server expects.
		final OperationResult<PlaceShipsResponseData, DefaultResponse> post=post(shipsPlacement, PlaceShipsResponseData.class, DefaultResponse.class);
		switch (post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}

	@SuppressWarnings("unused")
	@Override
	public Shoot shoot(GameId gameId, int x, int y){
		LOG.info("shoot");
		Objects.requireNonNull(gameId);
		// Coordinates go to the server unchecked; range validation, if any, happens on the server
		// side.
		final ShootRequestData makeMoveRequestData=new ShootRequestData().setCoords(x, y).setGameId(gameId);
		final OperationResult<ShootResponseData, DefaultResponse> post=post(makeMoveRequestData, ShootResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}

	@SuppressWarnings("unused")
	@Override
	public SaveSnapshot saveSnapshoot(GameId gameId){
		LOG.info("saveSnapshoot ");
		// The snapshot taken here is identified later by the SnapshotId that restoreSnapshot and
		// deleteSnapshot accept.
		final SaveSnapshotRequestData requestData=
		new SaveSnapshotRequestData().setGameId(gameId);
		final OperationResult<SaveSnapshotResponseData, DefaultResponse> post=post(requestData, SaveSnapshotResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public RestoreSnapshot restoreSnapshot(SnapshotId snapshotId){
		LOG.info("restoreSnapshot ");
		final RestoreSnapshotRequestData requestData=
				new RestoreSnapshotRequestData().setSnapshotId(snapshotId);
		final OperationResult<RestoreSnapshotResponseData, DefaultResponse> post=post(requestData, RestoreSnapshotResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public SnapshotList snapshotList(){
		LOG.info("snapshotList ");
		// Like the game list, this request has no parameters and relies on the header token alone.
		final SnapshotListRequestData requestData=
		new SnapshotListRequestData();
		final OperationResult<SnapshotListResponseData, DefaultResponse> post=post(requestData, SnapshotListResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public DeleteSnapshot deleteSnapshot(SnapshotId snapshotId){
		LOG.info("deleteSnapshot ");
		// Unlike deleteGame, no explicit null check is made here before the request data is built.
		final DeleteSnapshotRequestData requestData=new DeleteSnapshotRequestData().setSnapshotId(snapshotId);
		final OperationResult<DeleteSnapshotResponseData, DefaultResponse> post=post(requestData, DeleteSnapshotResponseData.class, DefaultResponse.class);
		switch(post.result()){
			case SUCCESS:
				return post.successData();
			case ERROR:
				LOG.error("interaction error "+post.errorData());
				throw new OperationFailed("interaction error "+post.errorData());
			default:
				throw new IllegalStateException("unknown result "+post.result());
		}
	}
	
	/**
	 * Serializes requestData, posts it with the header token and decodes the reply with
	 * GeneralResponseHandler built from the two classes. All three arguments must be non-null.
	 */
	private <RQ, SuccessResponse, ErrorResponse> OperationResult<SuccessResponse, ErrorResponse> post(RQ
			requestData, Class<SuccessResponse> successResponseType, Class<ErrorResponse> errorResponseType){
		Objects.requireNonNull(requestData);
		Objects.requireNonNull(successResponseType);
		Objects.requireNonNull(errorResponseType);
		// A fresh HttpPost is built per call, so concurrent operations do not share request state,
		// only the client.
		final HttpPost request=new HttpPost(gamefunctions);
		request.addHeader(API_TOKEN_HEADER, playerTokenId.value());
		String requestString=SERIALIZATION_DESERIALIZATION_FACTORY.saveObject(requestData);
		LOG.info("request \r\n"+requestString);
		// The body is encoded as UTF-8, the same charset loadString uses to decode replies.
		request.setEntity(new StringEntity(requestString, DOCUMENT_CHARSET));
		// Any exception from execute, including IOException from the handler or a parse failure
		// inside it, is handed to GameUtils with OperationException as the wrapper type, so
		// callers see either a result or that wrapped failure.
		return GameUtils.wrapException(OperationException.class, OperationException::new, ()->httpclient.execute(request, new GeneralResponseHandler<>(successResponseType, errorResponseType)));
	}
	
	/**
	 * Same request path as the overload above, but decoding is left to a function that returns
	 * ResultData, wrapped in CustomDataResponseHandler.
	 */
	private <RQ, SuccessResponse, ErrorResponse> OperationResult<SuccessResponse, ErrorResponse> post(RQ
			requestData, Function<String, ResultData<SuccessResponse, ErrorResponse>> handler){
		Objects.requireNonNull(requestData);
		Objects.requireNonNull(handler);
		final HttpPost request=new HttpPost(gamefunctions);
		request.addHeader(API_TOKEN_HEADER, playerTokenId.value());
		String requestString=SERIALIZATION_DESERIALIZATION_FACTORY.saveObject(requestData);
		LOG.info("request \r\n"+requestString);
		request.setEntity(new StringEntity(requestString, DOCUMENT_CHARSET));
		return GameUtils.wrapException(OperationException.class, OperationException::new, ()->httpclient.execute(request, new CustomDataResponseHandler<>(handler)));
	}
	
	/**
	 * Translates the server's ExecutionStatus into the client's result enum: OK becomes SUCCESS
	 * and ERROR becomes ERROR. Any other value throws IllegalStateException, as in the other
	 * switches here.
	 */
	private static OperationResult.Result recodeStatus(ExecutionStatus executionStatus){
		switch(executionStatus){
			case OK:
				return OperationResult.Result.SUCCESS;
			case ERROR:
				return OperationResult.Result.ERROR;
			default:
				throw new IllegalStateException();
		}
	}
}
