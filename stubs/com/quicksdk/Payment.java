// Stand-in for the channel SDK's billing: answers unpaid; only a test's own call makes it pay or cancel.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private String testAnswer = "unpaid";

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: "paid", "cancelled" or "unpaid". */
    public void setTestAnswer(String answer) {
        testAnswer = answer;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d("Payment", "pay " + order + " for " + role + ": " + testAnswer);
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        if (testAnswer.equals("paid")) {
            notifier.onSuccess(order.getCpOrderID(), String.valueOf(order.getAmount()), "paid");
        } else if (testAnswer.equals("cancelled")) {
            notifier.onCancel(order.getCpOrderID());
        } else {
            notifier.onFailed(order.getCpOrderID(), "unpaid", "no billing here");
        }
    }
}
