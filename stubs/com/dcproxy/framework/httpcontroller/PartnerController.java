// Stand-in for the shared framework's partner calls: only their answer callback is used.
package com.dcproxy.framework.httpcontroller;

import org.json.JSONObject;

public class PartnerController {
    public interface SuccessCallback {
        void onSuccess(JSONObject result);

        void onFaile(String errMessage);
    }
}
