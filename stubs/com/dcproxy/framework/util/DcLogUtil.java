// Stand-in for the shared framework's logger, on android.util.Log.
package com.dcproxy.framework.util;

import android.util.Log;

public class DcLogUtil {
    public static void d(String msg) {
        Log.d("DcLog", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
