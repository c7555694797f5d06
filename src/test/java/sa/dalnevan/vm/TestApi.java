package sa.dalnevan.vm;

import java.io.IOException;

import apiserver.ApiServer;

/**
 * The API server replacement for the tests, on the loopback address, with the app pointed at it through its
 * setting (vm.api.url). One server serves all tests of a Robolectric sandbox: the app keeps its Retrofit
 * client (and so the server's port) from one test to the next. Call it in @BeforeClass.
 */
public final class TestApi {

    private static ApiServer server;

    private TestApi() {
    }

    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("vm.api.url", server.baseUrl());
        return server;
    }
}
