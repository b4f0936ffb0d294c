// Stand-in for the shared framework's event report to the publisher: logged only.
package com.dcproxy.framework.httpcontroller;

import com.dcproxy.framework.util.DcLogUtil;

public class EventController {
    public static void sendEvent(String name, String type, String deviceId, String value) {
        DcLogUtil.d("EventController", name + " " + type + " " + deviceId + " " + value);
    }
}
