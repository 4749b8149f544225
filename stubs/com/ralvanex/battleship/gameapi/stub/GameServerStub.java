/*
 * A plain stand-in for the battleship game server, not the server itself: it keeps games and
 * snapshots in memory and answers the library's commands on 127.0.0.1, so that the library's
 * jobs, its tests and the examples run on this machine. Start: main(port); port 0 picks a free
 * one.
 */
package com.ralvanex.battleship.gameapi.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameServerStub {
    private static final int SIZE = 10;
    private static final Gson GSON = new Gson();

    /** A game as the status command sends it. */
    private static final class Game {
        private String game_id;
        private String status = "created";
        private final State state = new State();
    }

    private static final class State {
        private final Map<String, Board> assets = new LinkedHashMap<>();
        private List<String> usersOrder;
        private String currentTurnUserToken;
        private int turnNumber;
    }

    private static final class Board {
        private String user_token;
        private final String[][] board = new String[SIZE][SIZE];
    }

    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, Game> snapshots = new LinkedHashMap<>();

    public static void main(final String[] args) throws IOException {
        final HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("game server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts a stand-in with no games on the loopback address; one thread serves every request. */
    public static HttpServer start(final int port) throws IOException {
        final GameServerStub stub = new GameServerStub();
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/game", stub::handle);
        server.start();
        return server;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final JsonObject answer = new JsonObject();
        try {
            final JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            final JsonElement data = execute(request.get("command").getAsString(),
                    request.getAsJsonObject("params"), exchange.getRequestHeaders().getFirst("apiToken"));
            answer.addProperty("status", "OK");
            answer.add("data", data);
        } catch (final RuntimeException e) {
            answer.addProperty("status", "ERROR");
            answer.add("data", message(String.valueOf(e.getMessage())));
        }
        final byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (final OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement execute(final String command, final JsonObject params, final String caller) {
        switch (command) {
            case "create": {
                final Game game = new Game();
                game.game_id = UUID.randomUUID().toString();
                game.state.usersOrder = new ArrayList<>();
                for (final JsonElement user : params.getAsJsonArray("users")) {
                    final Board board = new Board();
                    board.user_token = user.getAsString();
                    for (final String[] row : board.board) {
                        Arrays.fill(row, "empty");
                    }
                    game.state.usersOrder.add(board.user_token);
                    game.state.assets.put(board.user_token, board);
                }
                game.state.currentTurnUserToken = game.state.usersOrder.get(0);
                games.put(game.game_id, game);
                final JsonObject data = new JsonObject();
                data.addProperty("game_id", game.game_id);
                return data;
            }
            case "place_ships": {
                final String[][] board = board(game(params), caller).board;
                final List<int[]> cells = new ArrayList<>();
                for (final JsonElement element : params.getAsJsonArray("ships")) {
                    final JsonObject ship = element.getAsJsonObject();
                    final boolean horizontal = "h".equals(ship.get("orientation").getAsString());
                    final int length = ship.get("type").getAsString().charAt(1) - '0';
                    for (int i = 0; i < length; i++) {
                        cells.add(onBoard(ship.get("x").getAsInt() + (horizontal ? i : 0),
                                ship.get("y").getAsInt() + (horizontal ? 0 : i), "ship"));
                    }
                }
                final Set<String> taken = new HashSet<>();
                for (final int[] cell : cells) {
                    if (!taken.add(cell[0] + "," + cell[1]) || !"empty".equals(board[cell[1]][cell[0]])) {
                        throw new IllegalArgumentException("ships overlap at (" + cell[0] + ", " + cell[1] + ")");
                    }
                }
                for (final int[] cell : cells) {
                    board[cell[1]][cell[0]] = "ship";
                }
                return message(cells.size() + " ship cells placed");
            }
            case "start":
                game(params).status = "running";
                return message("game started");
            case "shoot": {
                final Game game = game(params);
                if (!"running".equals(game.status)) {
                    throw new IllegalStateException("game " + game.game_id + " is not running");
                }
                final int[] cell = onBoard(params.get("x").getAsInt(), params.get("y").getAsInt(), "shot");
                final String target = game.state.usersOrder.get(game.state.usersOrder.indexOf(board(game, caller).user_token) == 0 ? 1 : 0);
                final String[] row = game.state.assets.get(target).board[cell[1]];
                row[cell[0]] = row[cell[0]].equals("ship") || row[cell[0]].equals("hit") ? "hit" : "miss";
                game.state.turnNumber++;
                game.state.currentTurnUserToken = target;
                return message(row[cell[0]]);
            }
            case "status":
                return GSON.toJsonTree(game(params));
            case "list_all":
                return list("game_ids", games);
            case "delete":
                games.remove(game(params).game_id);
                return message("game deleted");
            case "save_snapshot": {
                final String snapshotId = UUID.randomUUID().toString();
                snapshots.put(snapshotId, copy(game(params)));
                final JsonObject data = message("snapshot saved");
                data.addProperty("snapshot_id", snapshotId);
                return data;
            }
            case "list_snapshots":
                return list("snapshot_ids", snapshots);
            case "restore_snapshot": {
                final Game game = copy(snapshots.get(snapshotId(params)));
                games.put(game.game_id, game);
                return message("snapshot restored");
            }
            case "delete_snapshot":
                snapshots.remove(snapshotId(params));
                return message("snapshot deleted");
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
    }

    private Game game(final JsonObject params) {
        final String gameId = params.get("game_id").getAsString();
        return found(games.get(gameId), "unknown game id " + gameId);
    }

    private String snapshotId(final JsonObject params) {
        final String snapshotId = params.get("snapshot_id").getAsString();
        found(snapshots.get(snapshotId), "unknown snapshot id " + snapshotId);
        return snapshotId;
    }

    private static Board board(final Game game, final String user) {
        return found(game.state.assets.get(user), "user " + user + " is not in game " + game.game_id);
    }

    private static <T> T found(final T value, final String error) {
        if (value == null) {
            throw new IllegalArgumentException(error);
        }
        return value;
    }

    private static int[] onBoard(final int x, final int y, final String what) {
        if (x < 0 || y < 0 || x >= SIZE || y >= SIZE) {
            throw new IllegalArgumentException(what + " at (" + x + ", " + y + ") is outside the board");
        }
        return new int[] {x, y};
    }

    private static Game copy(final Game game) {
        return GSON.fromJson(GSON.toJson(game), Game.class);
    }

    private static JsonObject list(final String name, final Map<String, Game> entries) {
        final JsonObject data = new JsonObject();
        data.add(name, GSON.toJsonTree(new ArrayList<>(entries.keySet())));
        return data;
    }

    private static JsonObject message(final String message) {
        final JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return data;
    }
}
