package com.solraria.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/**
 * The one backend replacement of this JVM, on a free port of this machine; ApiServer's base URL
 * setting (system property solraria.api.base) points at it before the app reads it.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("solraria.api.base", "http://localhost:" + port);
            server = BackendServer.start(port);
        }
        return server;
    }
}
