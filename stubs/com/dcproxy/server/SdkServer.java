// Stand-in for the publisher's HTTP server: checks channel logins and makes orders, on 127.0.0.1 at a free port.
package com.dcproxy.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class SdkServer {
    private final HttpServer server;
    private final AtomicLong orders = new AtomicLong();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(HttpContract.SDK_AUTHLOGIN, exchange -> {
            Map<String, String> form = form(exchange);
            String uid = form.get("partner_uid");
            if (isEmpty(uid) || isEmpty(form.get("partner_token"))) {
                answer(exchange, Map.of("code", 1, "msg", "partner_uid and partner_token are required"));
            } else {
                answer(exchange, Map.of("code", 0, "data", Map.of("user_id", "dc_" + uid,
                        "token", UUID.randomUUID().toString(), "username", "player_" + uid)));
            }
        });
        server.createContext(HttpContract.SDK_PAY_ORDER, exchange -> {
            if (isEmpty(form(exchange).get("uid"))) {
                answer(exchange, Map.of("code", 1, "msg", "uid is required"));
            } else {
                answer(exchange, Map.of("code", 0, "data", Map.of("orderId",
                        "DC" + System.currentTimeMillis() + "_" + orders.incrementAndGet(), "payType", 1)));
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, Map<String, ?> answer) throws IOException {
        byte[] body = new JSONObject(answer).toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
