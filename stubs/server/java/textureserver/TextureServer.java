// Stand-in for the remote texture host: serves textures.json, textures_utils.json, images and packs on 127.0.0.1.
package textureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class TextureServer {

    private final HttpServer server;

    private TextureServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving the class-path folder textureserver/; port 0 picks any free port. */
    public static TextureServer start(int port) throws IOException {
        // Listens on the loopback address only, unlike the remote host it stands in for, so only
        // this machine can reach it; port 0 lets the system pick a free port, which baseUrl then
        // reports.
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TextureServer textureServer = new TextureServer(server);
        server.createContext("/", textureServer::handle);
        server.start();
        return textureServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String type = contentType(path);
            byte[] body = path.contains("..") || type == null ? null : read("textureserver/" + path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (path.endsWith(".json")) {
                // Each {base} in a JSON file becomes this server's own address, so the URLs inside
                // lead back here rather than to a remote host.
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            // A fixed length makes the server send a Content-Length header.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".gif")) {
            return "image/gif";
        } else if (path.endsWith(".mcpack")) {
            return "application/octet-stream";
        }
        return null;
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = TextureServer.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    public static void main(String[] args) throws IOException {
        TextureServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
