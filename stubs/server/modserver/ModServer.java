package modserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's mods server, which can't be had here: plain Java on the JDK's HTTP server.
 * GET /api/v2/initial-request answers the catalogue and config of the bundle named by the X-BUNDLE
 * header, from data/BUNDLE.json with {{host}} made this server's own address; a missing or unknown
 * bundle gets 404. GET /files/NAME serves data/files/NAME (mod files, thumbnails, icons) with its
 * Content-Length.
 * Run from the project root: java stubs/server/modserver/ModServer.java [port], port 8090 by
 * default, where the app's api_base_url points.
 */
public class ModServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v2/initial-request", exchange -> {
            String bundle = exchange.getRequestHeaders().getFirst("X-BUNDLE");
            Path json = data.resolve(bundle + ".json");
            if (bundle == null || !bundle.matches("[\\w.]+") || !Files.isRegularFile(json)) {
                send(exchange, 404, "unknown bundle".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, Files.readString(json).replace("{{host}}", host).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(data.resolve("files")) || !Files.isRegularFile(file)) {
                send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, Files.readAllBytes(file));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, Path.of("stubs/server/data"));
        System.out.println("Mods server stand-in on http://127.0.0.1:" + port + "/");
    }
}
