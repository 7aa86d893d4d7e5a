package com.teltator;

import stubserver.ShopServer;

/**
 * The stand-in shop server on a free port of 127.0.0.1, started once per test run. The app reads
 * its address from the system property teltator.server, so it is set before the app starts.
 */
public final class TestServer {

    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer start() {
        if (server == null) {
            server = new ShopServer();
            try {
                server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String base = server.getBaseUrl();
            System.setProperty("teltator.server", base.substring(0, base.length() - 1));
        }
        return server;
    }
}
