// Stand-in for the shared framework's HTTP client: a form POST to the publisher's server at setting JYSL_SDK_URL.
package com.dcproxy.framework.funHttp.httputil;

import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.PlatformConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcHttp {
    private final String path;
    private Map<String, String> params = new TreeMap<>();

    private DcHttp(String path) {
        this.path = path;
    }

    public static DcHttp url(String path) {
        return new DcHttp(path);
    }

    public DcHttp param(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** Runs on the caller's thread: code 0 gives the data; else the body and msg; an error a null body. */
    public void post(BaseJsonResponse response) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(Objects.toString(e.getValue(), ""), "UTF-8"));
            }
            URL url = new URL(PlatformConfig.getInstance().getData("JYSL_SDK_URL", "") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (answer.optInt("code", -1) == 0) {
                Object data = answer.opt("data");
                if (data instanceof JSONArray) {
                    response.onSuccess((JSONArray) data);
                } else {
                    response.onSuccess(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
                }
            } else {
                response.onFail(answer);
                String msg = answer.optString("msg");
                if (!msg.isEmpty()) {
                    response.onMessage(msg);
                }
            }
        } catch (IOException | JSONException e) {
            DcLogUtil.e("DcHttp", path + ": " + e);
            response.onFail(null);
        }
        response.onComplete();
    }
}
