// Stand-in for the shared framework's init step: it starts the channel plugin's init.
package com.dcproxy.framework;

import com.prilelor.quick.ProxyPluginSDK;

public class DcInit {
    private static final DcInit INSTANCE = new DcInit();

    public static DcInit getInstance() {
        return INSTANCE;
    }

    public void beginInit() {
        ProxyPluginSDK.getInstance().initChannelSDK();
    }
}
