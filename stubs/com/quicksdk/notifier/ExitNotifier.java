// Stand-in for the channel SDK's exit answer.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String error);
}
