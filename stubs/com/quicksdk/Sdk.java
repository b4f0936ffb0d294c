// Stand-in for the channel SDK's init, lifecycle and exit: init needs a product code and key, the rest is logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    boolean inited;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        // Only checks that both strings are non-empty; the real SDK also verifies them with the
        // channel, so passing here does not prove them valid.
        inited = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        log("init " + productCode + ": " + inited);
        if (inited) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed("product code and key are required", "empty");
        }
    }

    public void onCreate(Activity activity) { log("onCreate"); }
    public void onStart(Activity activity) { log("onStart"); }
    public void onResume(Activity activity) { log("onResume"); }
    public void onPause(Activity activity) { log("onPause"); }
    public void onStop(Activity activity) { log("onStop"); }
    public void onDestroy(Activity activity) { log("onDestroy"); }
    public void onRestart(Activity activity) { log("onRestart"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }
    public void onNewIntent(Intent intent) { log("onNewIntent " + intent); }

    public void exit(Activity activity) {
        log("exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    private static void log(String msg) {
        Log.d("Sdk", msg);
    }
}
