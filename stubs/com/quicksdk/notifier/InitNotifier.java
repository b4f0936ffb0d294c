// Stand-in for the channel SDK's init answer.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String error);
}
