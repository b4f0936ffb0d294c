// Stand-in for the channel SDK's pay answer.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String amount, String message);

    void onFailed(String orderId, String message, String error);

    void onCancel(String orderId);
}
