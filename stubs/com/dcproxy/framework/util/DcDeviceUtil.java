// Stand-in for the shared framework's device id: a UUID made once per process.
package com.dcproxy.framework.util;

import java.util.UUID;

public class DcDeviceUtil {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String getGUIDDeviceId() {
        return DEVICE_ID;
    }
}
