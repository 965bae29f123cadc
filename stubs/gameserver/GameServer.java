// Stand-in for the game's own server (cash, invites, pvp, mail, notices ...: a remote host, not rebuilt).
// A plain HTTP server on this machine (127.0.0.1): each POST /<member> is answered with the file
// <data dir>/<member>.json, or 404 when there is none. It prints each request it gets.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GameServer {
    private final HttpServer server;

    private GameServer(final File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String member = exchange.getRequestURI().getPath().substring(1);
            String body = read(exchange.getRequestBody());
            System.out.println("server " + member + " " + body);
            File answer = new File(dataDir, member + ".json");
            if (member.contains("/") || !answer.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = Files.readAllBytes(answer.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public static GameServer start(File dataDir) throws IOException {
        return new GameServer(dataDir);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
