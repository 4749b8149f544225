/*
 * Runs both example programs end to end against a local game server started once for the class.
 * After each run, a separate observer connection checks that the example left no game or snapshot
 * behind.
 */
package com.ralvanex.battleship.gameapi;

import com.ralvanex.battleship.gameapi.example.Example;
import com.ralvanex.battleship.gameapi.example.Example2;
import com.ralvanex.battleship.gameapi.stub.GameServerStub;
import com.ralvanex.battleship.gameapi.types.connector.GameConnector;
import com.ralvanex.battleship.gameapi.types.response.GameList;
import com.ralvanex.battleship.gameapi.types.response.SnapshotList;
import com.ralvanex.battleship.gameapi.utils.ApiConnectionFactory;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class ExamplesTest {
    private static HttpServer server;
    private static GameConnector observer;

    /** Sets gameapi.host before ExampleSettings is first loaded. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the chosen one is read back from the server
        // address to build the host.
        server = GameServerStub.start(0);
        final String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("gameapi.host", host);
        // The observer has its own token; in the server used here the list commands read no
        // caller, so it sees every game and snapshot.
        observer = ApiConnectionFactory.сonnector(host, TransformUtils.userToken("observer"));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        observer.close();
        // stop(0) shuts the server down without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static void assertNothingLeft() {
        // Counts cover the whole server, so a game or snapshot left by either example makes this
        // check fail for it and for any later test in this class.
        assertEquals(0, GameConnector.cast(observer.gameList(), GameList.class).gameIds().size());
        assertEquals(0, GameConnector.cast(observer.snapshotList(), SnapshotList.class).snapshots().size());
    }

    @Test
    public void exampleRunsAWholeGameAndCleansUp() throws IOException {
        Example.main(new String[0]);
        assertNothingLeft();
    }

    @Test
    public void example2RunsAWholeGameAndCleansUp() throws IOException {
        Example2.main(new String[0]);
        assertNothingLeft();
    }
}
