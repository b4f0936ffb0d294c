// Stand-in for the shared framework's own handling of a checked login: logged only.
package com.dcproxy.framework.plugin;

import com.dcproxy.framework.util.DcLogUtil;

import org.json.JSONObject;

public class DcPublicPlugin {
    private static final DcPublicPlugin INSTANCE = new DcPublicPlugin();

    public static DcPublicPlugin getInstance() {
        return INSTANCE;
    }

    public void loginSuccessData(JSONObject data) {
        DcLogUtil.d("DcPublicPlugin", "login " + data);
    }
}
