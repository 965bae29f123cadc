// Stand-in for the MiMo ad server, run on this machine (127.0.0.1). The ad library reaches it through its HTTP
// module at the url of the setting (system property) "mimo.ad.server"; it answers each ad request with the ad
// JSON found in the file the setting "mimo.ad.file" points at, and with no fill (HTTP 204, no body) when that
// setting is empty or the file is missing.
package com.miui.zeus.mimo.sdk.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class AdServer {
    public static final String URL_KEY = "mimo.ad.server";
    public static final String FILE_KEY = "mimo.ad.file";
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/ad";

    private static HttpServer server;

    /**
     * Starts the server on the port of the url setting (port 0: any free port, then written back into the
     * setting) and returns the url it answers at.
     */
    public static synchronized String start() throws Exception {
        URI uri = URI.create(System.getProperty(URL_KEY, DEFAULT_URL));
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.max(uri.getPort(), 0)), 0);
            server.createContext("/", exchange -> {
                byte[] body = answer();
                System.out.println("AdServer " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                        + (body == null ? " -> no fill" : " -> " + body.length + " bytes"));
                if (body == null) {
                    exchange.sendResponseHeaders(204, -1);
                } else {
                    exchange.getResponseHeaders().add("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + (uri.getPath() == null ? "" : uri.getPath());
        System.setProperty(URL_KEY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The ad JSON to answer with, or null for no fill. */
    public static byte[] answer() {
        String path = System.getProperty(FILE_KEY);
        try {
            return path == null || path.isEmpty() || !new File(path).isFile() ? null : Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
