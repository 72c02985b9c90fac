// Stand-in for the Google Drive v3 REST server (www.googleapis.com/drive/v3, not reachable here): a small HTTP
// server on loopback that the real Drive client library talks to. It keeps every Drive file in a folder, as
// <id>.meta.json (id, name, mimeType, parents, createdTime, modifiedTime, size, trashed) plus <id>.data (the
// content; folders have none), and answers the calls app/backup/DriveService makes:
//   GET    drive/v3/files?q=...                 list; q is clauses joined by "and": name = '..', mimeType = '..'
//                                               (also !=), '..' in parents, trashed = true|false; pages of
//                                               pageSize (default 100), the next one by its nextPageToken
//   POST   drive/v3/files                       create from JSON metadata (folders)
//   GET    drive/v3/files/<id>[?alt=media]      metadata, or the content
//   DELETE drive/v3/files/<id>                  delete, with everything inside a folder
//   POST   upload/drive/v3/files?uploadType=resumable, PATCH upload/drive/v3/files/<id>?uploadType=resumable,
//          then PUT ...&upload_id=<u> with Content-Range chunks   create / update with content
// The parent "root" stands for My Drive. Start it with start(folder), which returns the root URL to give the
// client (Drive.Builder.setRootUrl; the app reads it from the system property evvevan.drive.rootUrl), and
// stop(); or run main(folder) to serve until the process ends.
package com.google.drive.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

public final class DriveStandInServer {
    /** The system property the app reads for the Drive root URL. */
    public static final String ROOT_URL_PROPERTY = "evvevan.drive.rootUrl";

    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    private static final Gson GSON = new Gson();
    private static DriveStandInServer running;

    private final File dir;
    private final HttpServer server;
    private final String rootUrl;
    private final Map<String, JsonObject> files = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    /** A resumable upload in progress: the file it updates (null to create one), its metadata, the bytes so far. */
    private static final class Upload {
        final String fileId;
        final JsonObject metadata;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();

        Upload(String fileId, JsonObject metadata) {
            this.fileId = fileId;
            this.metadata = metadata;
        }
    }

    /** An answer other than success: the HTTP status and Drive's error message. */
    private static final class DriveError extends Exception {
        final int status;

        DriveError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private DriveStandInServer(File dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir.toPath());
        File[] stored = dir.listFiles((d, name) -> name.endsWith(".meta.json"));
        for (File meta : stored == null ? new File[0] : stored) {
            JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(meta.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            files.put(file.get("id").getAsString(), file);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        rootUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves the Drive kept in dir (created if missing) on a free loopback port; returns the root URL. */
    public static synchronized String start(File dir) throws IOException {
        stop();
        running = new DriveStandInServer(dir);
        return running.rootUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Serves the folder args[0] (default drive-standin) and prints the root URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(new File(args.length > 0 ? args[0] : "drive-standin")));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The Authorization header is never read here, while Drive answers 401 to a request
            // without a valid token.
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            String method = override != null ? override : exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readBody(exchange);
            synchronized (this) {
                route(exchange, method, path, query, body);
            }
        } catch (DriveError e) {
            // The error body carries only code and message; Drive's error also lists its reasons
            // in an errors array.
            JsonObject error = new JsonObject();
            error.addProperty("code", e.status);
            error.addProperty("message", e.getMessage());
            JsonObject answer = new JsonObject();
            answer.add("error", error);
            send(exchange, e.status, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path, Map<String, String> query, byte[] body)
            throws IOException, DriveError {
        String id = path.matches("/(upload/)?drive/v3/files/[^/]+") ? path.substring(path.lastIndexOf('/') + 1) : null;
        boolean upload = path.startsWith("/upload/");
        if (query.containsKey("upload_id") && method.equals("PUT")) {
            receiveChunk(exchange, query.get("upload_id"), body);
        } else if (upload && "resumable".equals(query.get("uploadType"))
                && (id == null ? method.equals("POST") : method.equals("PATCH"))) {
            if (id != null) {
                find(id);
            }
            JsonObject metadata = body.length == 0 ? new JsonObject() : parseObject(body);
            if (!metadata.has("mimeType") && exchange.getRequestHeaders().getFirst("X-Upload-Content-Type") != null) {
                metadata.addProperty("mimeType", exchange.getRequestHeaders().getFirst("X-Upload-Content-Type"));
            }
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, new Upload(id, metadata));
            exchange.getResponseHeaders().set("Location", rootUrl + "upload/drive/v3/files"
                    + (id == null ? "" : "/" + id) + "?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null, new byte[0]);
        } else if (!upload && path.equals("/drive/v3/files") && method.equals("GET")) {
            sendJson(exchange, list(query.get("q"), query.get("pageSize"), query.get("pageToken")));
        } else if (!upload && path.equals("/drive/v3/files") && method.equals("POST")) {
            sendJson(exchange, store(null, parseObject(body), null));
        } else if (!upload && id != null && method.equals("GET")) {
            JsonObject file = find(id);
            if (!"media".equals(query.get("alt"))) {
                // All stored fields are sent and any fields parameter is ignored, whereas Drive v3
                // returns only kind, id, name and mimeType unless fields asks for more.
                sendJson(exchange, file);
            } else if (FOLDER_MIME_TYPE.equals(file.get("mimeType").getAsString())) {
                throw new DriveError(403, "Only files with binary content can be downloaded.");
            } else {
                send(exchange, 200, file.get("mimeType").getAsString(), Files.readAllBytes(dataFile(id).toPath()));
            }
        } else if (!upload && id != null && method.equals("DELETE")) {
            find(id);
            delete(id);
            send(exchange, 204, null, null);
        } else {
            // Multipart and simple media uploads and metadata-only PATCH updates end here with
            // 400, though Drive serves them.
            throw new DriveError(400, "Not served by the Drive stand-in: " + method + " " + path);
        }
    }

    /** Takes one chunk of a resumable upload; 308 with the range so far until the declared total has come. */
    private void receiveChunk(HttpExchange exchange, String uploadId, byte[] body) throws IOException, DriveError {
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            throw new DriveError(404, "No such upload session: " + uploadId);
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null) {
            // "bytes <first>-<last>/<total>", "bytes */<total>" or "bytes <first>-<last>/*"
            String[] spec = range.substring(range.indexOf(' ') + 1).split("/");
            total = spec[1].equals("*") ? -1 : Long.parseLong(spec[1]);
            if (!spec[0].equals("*") && Long.parseLong(spec[0].split("-")[0]) != upload.content.size()) {
                throw new DriveError(400, "Chunk does not start at byte " + upload.content.size());
            }
        }
        upload.content.write(body);
        if (range != null && (total < 0 || upload.content.size() < total)) {
            if (upload.content.size() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            }
            send(exchange, 308, null, null);
            return;
        }
        uploads.remove(uploadId);
        sendJson(exchange, store(upload.fileId, upload.metadata, upload.content.toByteArray()));
    }

    /** Creates a file (fileId null) or updates one from the metadata given, and stores its content if any. */
    private JsonObject store(String fileId, JsonObject metadata, byte[] content) throws IOException, DriveError {
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        JsonObject file;
        if (fileId == null) {
            file = new JsonObject();
            file.addProperty("kind", "drive#file");
            file.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            file.addProperty("name", "Untitled");
            file.addProperty("mimeType", "application/octet-stream");
            JsonArray parents = new JsonArray();
            // The parent is kept as the literal "root"; Drive stores My Drive's own folder id in
            // parents instead, and files/root names that folder, which gives 404 here.
            parents.add("root");
            file.add("parents", parents);
            file.addProperty("createdTime", now);
            file.addProperty("trashed", false);
            file.addProperty("starred", false);
        } else {
            file = find(fileId);
        }
        // Only these four fields are taken; other writable metadata Drive keeps, such as
        // description or appProperties, is dropped here.
        for (String field : new String[]{"name", "mimeType", "parents", "starred"}) {
            // On an update, parents in the metadata are dropped without an error, where Drive
            // refuses the request and moves files only through addParents and removeParents.
            if (metadata.has(field) && (fileId == null || !field.equals("parents"))) {
                file.add(field, metadata.get(field));
            }
        }
        file.addProperty("modifiedTime", now);
        String id = file.get("id").getAsString();
        if (content != null) {
            Files.write(dataFile(id).toPath(), content);
            file.addProperty("size", String.valueOf(content.length));
        }
        Files.write(new File(dir, id + ".meta.json").toPath(), GSON.toJson(file).getBytes(StandardCharsets.UTF_8));
        files.put(id, file);
        return file;
    }

    /** Deletes the file and, for a folder, everything whose parents include it. */
    private void delete(String id) {
        for (JsonObject child : new ArrayList<>(files.values())) {
            if (child.has("parents") && child.getAsJsonArray("parents").contains(new JsonPrimitive(id))) {
                delete(child.get("id").getAsString());
            }
        }
        files.remove(id);
        new File(dir, id + ".meta.json").delete();
        dataFile(id).delete();
    }

    private JsonObject list(String q, String pageSize, String pageToken) throws DriveError {
        Predicate<JsonObject> filter = q == null ? file -> true : parseQ(q);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : files.values()) {
            if (filter.test(file)) {
                found.add(file);
            }
        }
        found.sort(Comparator.comparing((JsonObject file) -> file.get("createdTime").getAsString())
                .thenComparing(file -> file.get("id").getAsString()));
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        // Any pageSize is taken here, where Drive accepts only 1 to 1000.
        int to = Math.min(found.size(), from + (pageSize == null ? 100 : Integer.parseInt(pageSize)));
        JsonArray array = new JsonArray();
        found.subList(Math.min(from, to), to).forEach(array::add);
        JsonObject answer = new JsonObject();
        if (to < found.size()) {
            answer.addProperty("nextPageToken", String.valueOf(to));
        }
        answer.addProperty("kind", "drive#fileList");
        answer.addProperty("incompleteSearch", false);
        answer.add("files", array);
        return answer;
    }

    /** Parses the query forms DriveService sends: clauses joined by "and". */
    private static Predicate<JsonObject> parseQ(String q) throws DriveError {
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < q.length(); ) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                // a quoted value; \' and \\ stand for ' and \
                StringBuilder value = new StringBuilder("'");
                for (i++; i < q.length() && q.charAt(i) != '\''; i++) {
                    value.append(q.charAt(i) == '\\' && i + 1 < q.length() ? q.charAt(++i) : q.charAt(i));
                }
                if (i++ >= q.length()) {
                    throw new DriveError(400, "Invalid Value: unterminated string in q");
                }
                tokens.add(value.toString());
            } else {
                int start = i;
                while (i < q.length() && !Character.isWhitespace(q.charAt(i)) && q.charAt(i) != '\'') {
                    i++;
                }
                tokens.add(q.substring(start, i));
            }
        }
        Predicate<JsonObject> all = file -> true;
        for (int i = 0; i < tokens.size(); i += 4) {
            // Only clauses joined by "and" pass; "or", "not" and parentheses give 400 here, though
            // Drive's q accepts them.
            if (i + 2 >= tokens.size() || (i + 3 < tokens.size() && !tokens.get(i + 3).equalsIgnoreCase("and"))) {
                throw new DriveError(400, "Invalid Value: q = " + q);
            }
            all = all.and(clause(tokens.get(i), tokens.get(i + 1), tokens.get(i + 2), q));
        }
        return all;
    }

    private static Predicate<JsonObject> clause(String left, String op, String right, String q) throws DriveError {
        boolean quoted = right.startsWith("'");
        if (left.startsWith("'") && op.equals("in") && right.equals("parents")) {
            String parent = left.substring(1);
            return file -> file.has("parents") && file.getAsJsonArray("parents").contains(new JsonPrimitive(parent));
        }
        if ((left.equals("name") || left.equals("mimeType")) && quoted && (op.equals("=") || op.equals("!="))) {
            String value = right.substring(1);
            return file -> file.has(left) && file.get(left).getAsString().equals(value) == op.equals("=");
        }
        if (left.equals("trashed") && (op.equals("=") || op.equals("!=")) && (right.equals("true") || right.equals("false"))) {
            boolean value = Boolean.parseBoolean(right);
            return file -> (file.get("trashed").getAsBoolean() == value) == op.equals("=");
        }
        // Other fields and operators, such as contains or comparisons on modifiedTime, give 400
        // here, while Drive accepts them.
        throw new DriveError(400, "Invalid Value: q = " + q);
    }

    private JsonObject find(String id) throws DriveError {
        JsonObject file = files.get(id);
        if (file == null) {
            throw new DriveError(404, "File not found: " + id + ".");
        }
        return file;
    }

    private File dataFile(String id) {
        return new File(dir, id + ".data");
    }

    private static JsonObject parseObject(byte[] body) throws DriveError {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DriveError(400, "Invalid JSON payload: " + e.getMessage());
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** A null body sends no body at all (204, 308). */
    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
