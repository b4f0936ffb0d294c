// Stand-in for the channel SDK's accounts: no real sign-in, a guest account per login.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private int guests;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().inited) {
            QuickSDK.getInstance().loginNotifier.onFailed("not initialised", "init first");
            return;
        }
        // Unlike a real channel login, the uid restarts at guest1 in each process and the random
        // token cannot pass server verification.
        String uid = "guest" + ++guests;
        Log.d("User", "login " + uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        Log.d("User", "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
        Log.d("User", "setGameRoleInfo create=" + create + " " + info);
    }
}
