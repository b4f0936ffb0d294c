// Stand-in for the shared framework's HTTP answer callbacks.
package com.dcproxy.framework.funHttp.httputil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonResponse {
    public void onSuccess(JSONObject data) {
    }

    public void onSuccess(JSONArray data) {
    }

    public void onFail(JSONObject body) {
    }

    public void onMessage(String msg) {
    }

    public void onComplete() {
    }
}
