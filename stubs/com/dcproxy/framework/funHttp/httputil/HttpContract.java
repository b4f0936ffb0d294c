// Stand-in for the shared framework's paths on the publisher's server.
package com.dcproxy.framework.funHttp.httputil;

public class HttpContract {
    public static final String SDK_AUTHLOGIN = "/sdk/authlogin";
    public static final String SDK_PAY_ORDER = "/sdk/order";
}
