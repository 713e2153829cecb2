// Stand-in for the app's server: JDK HttpServer answering the app's /app/... calls with {code, msg, data}.
package com.example.yuedu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** 短信验证码：手机号/用途 → 验证码 */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    final State state = State.load();

    /** 请求：参数（查询串、表单、multipart 文本）、上传的文件、请求头里的 token 和 Host */
    static class Req {
        String path, host, headerToken;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
    }

    /** 非 JSON 的回复（书籍文本、图片） */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** 拒绝：code -1 登录失效，其它为带消息的失败 */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // This binds the loopback address only, so only clients on the same machine can reach it,
        // unlike the app's real server, which the app reaches over the network.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** 最近发给该手机号、该用途（100 注册 101 登录密码 102 安全密码 103 忘记密码）的验证码 */
    public static String lastCode(String phone, String env) {
        return CODES.get(phone + "/" + env);
    }

    /** kind: goldcoin / integral / candy */
    public synchronized double balance(String phone, String kind) {
        State.User u = state.user(phone);
        return "goldcoin".equals(kind) ? u.goldcoin : "integral".equals(kind) ? u.integral : u.candy;
    }

    public synchronized List<Integer> shelf(String phone) {
        return new ArrayList<>(state.user(phone).shelf);
    }

    /** 为该用户开一个会话（同登录），返回 token */
    public synchronized String session(String phone) {
        return Routes.newSession(state, state.user(phone));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + s.origin());
        for (State.User u : s.state.users) {
            System.out.println("  " + u.phone + " / " + u.password + " (safe " + u.safe + ") " + u.nick_name);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = read(ex);
            synchronized (this) {
                out = new Routes(state, r).route();
            }
            if (!(out instanceof Raw)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", 1);
                m.put("msg", out instanceof String ? out : "ok");
                m.put("data", out);
                out = m;
            }
        } catch (Fail f) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", f.code);
            m.put("msg", f.getMessage());
            out = m;
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.headerToken = ex.getRequestHeaders().getFirst("token");
        parse(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !name.find() || name.start() > h) continue;
                byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) {
                    r.files.put(name.group(1), value);
                } else {
                    r.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            parse(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }
}
