/*
 * Hosts the ProxyPluginSDK singleton in an Android activity. onCreate hands JyslSDK this activity
 * and a callback that prints every result, then calls the plugin's onCreate and IninSDK. Every
 * other lifecycle step, activity result and new intent is passed on to the plugin.
 */
package com.prilelor.quick.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dcproxy.openapi.JyslSDK;
import com.prilelor.quick.ProxyPluginSDK;

/** The host's part: hands the framework this activity and a result callback, and forwards its lifecycle. */
public class GameActivity extends Activity {
    /**
     * Taken once, when the activity is constructed, so every instance of this activity drives the
     * same plugin.
     */
    private final ProxyPluginSDK plugin = ProxyPluginSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before IninSDK so the init result has somewhere to go. ProxyPluginSDKTest
        // replaces this callback after setup to record the codes.
        JyslSDK.getInstance().attach(this, (code, data) -> System.out.println("game result " + code + ": " + data));
        plugin.onCreate(savedInstanceState);
        plugin.IninSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the plugin before the Activity's own handling; start,
        // resume and restart reach it after.
        plugin.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        plugin.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        plugin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // A true return means the plugin took the press; the test backPressAsksBeforeExit shows it
        // opening an exit dialog. Only on false does the default behaviour, finishing the
        // activity, run.
        if (!plugin.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
