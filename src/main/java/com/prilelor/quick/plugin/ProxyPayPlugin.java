package com.prilelor.quick.plugin;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.PartnerController;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Asks the publisher's server for an order. The answer's data goes to onSuccess; a refusal, or no
 * answer at all, goes to onFaile with the server's msg (empty when there is none).
 */
public class ProxyPayPlugin {
    public static void payOrderId(String uid, DcPayParam param, final PartnerController.SuccessCallback callback) {
        SortedMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("cp_order_id", param.getOrderID());
        map.put("product_id", param.getProductId());
        map.put("product_name", param.getProductName());
        map.put("money", String.valueOf(param.getPrice()));
        map.put("server_id", param.getServerId());
        map.put("role_id", param.getRoleId());
        map.put("ext", param.getExtension());
        DcHttp.url(HttpContract.SDK_PAY_ORDER).param(map).post(new BaseJsonResponse() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(JSONObject body) {
                callback.onFaile(body == null ? "" : body.optString("msg"));
            }
        });
    }
}
