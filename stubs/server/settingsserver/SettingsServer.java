/*
 * Stand-in (stubs/): the app's settings server, a small JDK HTTP server on this machine. It serves
 * GET /settings/NAME from the folder it is given, answers 401 to a request without a Basic
 * Authorization header (it only checks that the header is there) and 404 to a missing file.
 * Run: java stubs/server/settingsserver/SettingsServer.java stubs/server/settings 8765
 */
package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class SettingsServer {

  /** Starts serving the folder on the loopback address; port 0 takes a free one. */
  public static HttpServer start(Path folder, int port) throws IOException {
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/settings/", exchange -> {
      String auth = exchange.getRequestHeaders().getFirst("Authorization");
      String name = exchange.getRequestURI().getPath().substring("/settings/".length());
      Path file = folder.resolve(Paths.get(name).getFileName().toString());
      int status;
      byte[] body = new byte[0];
      if (auth == null || !auth.startsWith("Basic ")) {
        status = 401;
      } else if (!"GET".equals(exchange.getRequestMethod()) || !Files.isRegularFile(file)) {
        status = 404;
      } else {
        status = 200;
        body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
      }
      System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
          + (auth == null ? " (no Authorization)" : " (Authorization: Basic ...)") + " -> " + status);
      exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
    System.out.println("Settings server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

}
