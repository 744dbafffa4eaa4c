package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (Constant.apiHost): a small HTTP server on 127.0.0.1 that answers
 * the app's calls from in-memory data. Every answer is HTTP 200 with a JSON object.
 */
public class ApiServer {
    /** Key of a body that is an HTML page (the pages web screens load) rather than JSON. */
    public static final String HTML_PAGE = "<html>";

    /** One path's work: returns the JSON body (a Map) for the call. */
    public interface Route {
        Map<String, Object> handle(Req req) throws Exception;
    }

    private final int requestedPort;
    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private PrintStream log = System.out;

    public ApiServer(int port) {
        this.requestedPort = port;
        List<BaseHandler> areas = List.of(new AccountHandler(this), new MiscHandler(this), new CarHandler(this),
                new CarRecordHandler(this), new CostHandler(this), new QuestionHandler(this), new ShopHandler(this),
                new ServiceHandler(this), new MemberHandler(this));
        for (BaseHandler h : areas) h.register();
    }

    /** Registers a path; a path ending in "/*" takes every path under it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int getPort() {
        return http == null ? requestedPort : http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The server's data: members, codes, tables. */
    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to the mobile, or null. */
    public String lastCode(String phone) {
        Store.SmsCode c = store.lastCode(phone);
        return c == null ? null : c.code();
    }

    /** The member registered with this mobile, or null. */
    public Member member(String mobile) {
        return store.byMobile(mobile);
    }

    /** Where request lines and SMS codes are printed; null prints nothing. */
    public void setLog(PrintStream out) {
        log = out;
    }

    void log(String line) {
        PrintStream out = log;
        if (out != null) out.println("[api] " + line);
    }

    /** "Sends" an SMS: prints it (a test reads it with {@link #lastCode}). */
    void sms(String mobile, String code, String type) {
        log("SMS to " + mobile + ": code " + code + " (type " + type + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> body;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(raw, type, params, files);
            } else if (raw.length > 0) {
                parseForm(new String(raw, StandardCharsets.UTF_8), params);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            log(ex.getRequestMethod() + " " + path + " " + shown(params) + (files.isEmpty() ? "" : " files=" + files.keySet()));
            Req req = new Req(ex.getRequestMethod(), path, params, files, headers, store);
            Route route = find(path);
            if (route == null) {
                log("! unknown path " + path);
                body = BaseHandler.obj("code", BaseHandler.FAIL, "msg", "接口不存在", "path", path);
            } else {
                body = route.handle(req);
            }
        } catch (Req.Unauth u) {
            body = BaseHandler.unauth();
        } catch (Exception e) {
            log("! error " + e);
            body = BaseHandler.fail("服务器错误");
        }
        boolean page = body.get(HTML_PAGE) != null;
        byte[] out = (page ? String.valueOf(body.get(HTML_PAGE)) : Json.write(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r == null && path.endsWith("/")) r = routes.get(path.substring(0, path.length() - 1));
        for (String p = path; r == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            r = routes.get(p + "/*");
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String shown(Map<String, String> params) {
        StringJoiner j = new StringJoiner("&");
        params.forEach((k, v) -> j.add(k + "=" + (k.toLowerCase().matches(".*(password|pwd).*") ? "***" : v)));
        return j.toString();
    }

    /** Starts the server on args[0] (default 8080) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(port).start();
        System.out.println("API stand-in listening on " + server.baseUrl());
    }
}
