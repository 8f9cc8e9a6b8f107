/*
 * STAND-IN: the maker's sync, share and update server can't be had. This small HTTP server takes
 * its place on this machine: it records the posts it receives (logins, shared documents) and serves
 * the newest version and its file from a folder.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=sync.server.SyncServerStub -Dexec.args="8765 UPDATE_FOLDER"
 * The update folder holds version.txt (the newest version, then the file name) and that file.
 */
package sync.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyncServerStub {

    final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    final File updateDir;
    final HttpServer server;

    public SyncServerStub(int port, File updateDir) throws IOException {
        this.updateDir = updateDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> record("login", ex));
        server.createContext("/share", ex -> record("share", ex));
        server.createContext("/update/version", this::version);
        server.createContext("/update/download", this::download);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<Map<String, String>> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    void record(String kind, HttpExchange ex) throws IOException {
        Map<String, String> post = new LinkedHashMap<>();
        post.put("KIND", kind);
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                post.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        received.add(post);
        System.out.println("received " + post);
        reply(ex, "OK".getBytes(StandardCharsets.UTF_8));
    }

    List<String> versionFile() throws IOException {
        File f = new File(updateDir, "version.txt");
        return f.exists() ? Files.readAllLines(f.toPath()) : List.of("0", "none");
    }

    void version(HttpExchange ex) throws IOException {
        List<String> v = versionFile();
        reply(ex, (v.get(0).trim() + " " + v.get(1).trim()).getBytes(StandardCharsets.UTF_8));
    }

    void download(HttpExchange ex) throws IOException {
        File f = new File(updateDir, versionFile().get(1).trim());
        if (!f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        reply(ex, Files.readAllBytes(f.toPath()));
    }

    static void reply(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "update");
        new SyncServerStub(port, dir);
        System.out.println("Sync, share and update stand-in listening on 127.0.0.1:" + port + ", updates from " + dir.getAbsolutePath());
    }
}
