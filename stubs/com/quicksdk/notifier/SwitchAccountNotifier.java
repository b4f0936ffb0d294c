// Stand-in for the channel SDK's account switch, raised by the channel.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String error);

    void onCancel();
}
