package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad-config server (not reachable here). It answers POST api.php (form field
 * "package") with an AppResponse: the app details given at its start as a JSON file, and an empty
 * ads list. Start: java -cp target/classes adconfig.AdConfigServer app-details.json [port, 8585]
 */
public final class AdConfigServer {
    public final HttpServer server;

    public AdConfigServer(String appDetailsJson, int port) throws IOException {
        byte[] answer = ("{\"appdetail\":" + appDetailsJson + ",\"adsdetail\":[]}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("api.php " + exchange.getRequestMethod() + " " + form);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8585;
        new AdConfigServer(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8), port);
        System.out.println("ad-config stand-in on http://127.0.0.1:" + port + "/api.php");
    }
}
