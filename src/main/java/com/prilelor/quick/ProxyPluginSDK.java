/*
 * Bridges a game-facing SDK facade to the QuickSDK channel SDK: the facade drives this singleton,
 * which forwards lifecycle, login, role and payment calls to QuickSDK, and QuickSDK's notifiers
 * report back through JyslSDK's result callback. Shared state is the held Activity plus the static
 * fields and init/login flags in PrileLorConfig. The Activity must be captured by IninSDK or
 * onCreate before any channel call, and initChannelSDK must run before login or pay can work. A
 * channel login only becomes a facade login after loginVerifyToken exchanges the channel uid and
 * token for the backend's user_id and token.
 */
package com.prilelor.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dcproxy.framework.DcInit;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.EventController;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.plugin.DcPublicPlugin;
import com.dcproxy.framework.util.DcDeviceUtil;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.DcToast;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.quick.plugin.ProxyPayPlugin;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one instance per process; callers reach it only through getInstance.
 */
public class ProxyPluginSDK  {
    /**
     * Guards lazy creation of INSTANCE so that concurrent first calls still build only one object.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private static ProxyPluginSDK INSTANCE = null;

    /**
     * Takes the lock on every call, not just the first, then creates the instance if it is still
     * null and returns it.
     */
    public static ProxyPluginSDK getInstance() {
        try {
            lock.lock();
            if (INSTANCE == null) {
                INSTANCE = new ProxyPluginSDK();
            }

            return INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    private String TAG = "manguo-9130";
    /**
     * Captured from JyslSDK in IninSDK and onCreate; every QuickSDK call below passes it, and only
     * onStart, onPause and onResume check it for null first.
     */
    private Activity mActivity;
    private int initNum;
    /**
     * Passed to QuickSDK before Sdk init, so it only has effect if set before initChannelSDK runs.
     */
    boolean isLandscape = false;

    private ProxyPluginSDK() {
    }

    /**
     * Registers every channel notifier first and only then calls Sdk init, so the init notifier is
     * already in place when QuickSDK reports the init result.
     */
    public void initChannelSDK() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String message, String error) {
                DcLogUtil.d(TAG, "channel init fail: " + message);
                EventController.sendEvent("channelSDK_init_reslut", "event", DcDeviceUtil.getGUIDDeviceId(), "fail");
                // The init flag set here is what pay checks; on failure it stays false, so a later
                // pay call re-runs this method instead of paying.
                PrileLorConfig.getInstance().setIsInit(false);
                JSONObject data = new JSONObject();
                try {
                    data.put("game_id", PrileLorConfig.JYSL_GAMEID);
                    data.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                    data.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                    data.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                    JyslSDK.getInstance().getResultCallback().onResult(2, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccess() {
                DcLogUtil.d(TAG, "初始化成功");
                // Success sends the same game, partner, channel and package payload as failure,
                // but with result code 1 instead of 2.
                PrileLorConfig.getInstance().setIsInit(true);
                JSONObject data = new JSONObject();
                try {
                    data.put("game_id", PrileLorConfig.JYSL_GAMEID);
                    data.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                    data.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                    data.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                    JyslSDK.getInstance().getResultCallback().onResult(1, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is dropped silently, and failure and cancel do nothing, so the game
                // receives no login result in those cases.
                if (userInfo != null) {
                    // A TreeMap keeps the keys in sorted order, so partner_token always precedes
                    // partner_uid in the request parameters.
                    SortedMap<String, String> map = new TreeMap<>();
                    map.put("partner_uid", userInfo.getUID());
                    map.put("partner_token", userInfo.getToken());
                    loginVerifyToken(map);
                }

            }

            @Override
            public void onFailed(String message, String error) {
            }

            @Override
            public void onCancel() {
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                DcLogUtil.d(TAG, "账号注销");
                JyslSDK.getInstance().getResultCallback().onResult(7, null);
                // Game_Type falls back to "h5" when it is not configured, so by default a logout
                // reopens the channel login straight away.
                String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                PrileLorConfig.getInstance().setIsLogin(false);
                // Clearing uid and token here makes pay fall back to login until loginVerifyToken
                // succeeds again.
                PrileLorConfig.sUid = PrileLorConfig.sToken = null;
                if (gameType.equals("h5")) {
                    login();
                }
            }

            @Override
            public void onFailed(String message, String error) {
            }
        }).setSwitchAccountNotifier(
                new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(final UserInfo userInfo) {
                        DcLogUtil.d("切换账号");
                        JyslSDK.getInstance().getResultCallback().onResult(7, null);
                        // The old login is reported and cleared first; the new account's token is
                        // verified 1500 ms later, and the game counts as logged out until that
                        // backend call succeeds.
                        PrileLorConfig.getInstance().setIsLogin(false);
                        PrileLorConfig.sUid = PrileLorConfig.sToken = null;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SortedMap<String, String> map = new TreeMap<>();
                                map.put("partner_uid", userInfo.getUID());
                                map.put("partner_token", userInfo.getToken());
                                loginVerifyToken(map);
                            }
                        }, 1500);

                    }

                    @Override
                    public void onFailed(String message, String error) {
                    }

                    @Override
                    public void onCancel() {
                    }

                }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderId, String amount, String message) {
                // The channel's orderId, amount and message are not forwarded; the game only
                // receives result code 9, 11 or 13 with a fixed message.
                JyslSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
            }

            @Override
            public void onFailed(String orderId, String message, String error) {
                JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
            }

            @Override
            public void onCancel(String orderId) {
                JyslSDK.getInstance().getResultCallback().onResult(13, StringUtil.toJSON("{msg:'支付取消'}"));
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes the activity, then kills the process, so nothing after a successful
                // channel exit keeps running.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String error) {
            }
        });

        QuickSDK.getInstance().setIsLandScape(isLandscape);
        // Missing productCode or productKey entries fall back to empty strings and are passed to
        // Sdk init as they are.
        String productCode = PlatformConfig.getInstance().getData("productCode", "");
        String productKey = PlatformConfig.getInstance().getData("productKey", "");
        //QuickSDK初始化
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    private void initQkNotifiers() {

    }

    /**
     * Captures the activity before DcInit starts, so later channel calls have a non-null activity.
     */
    public void IninSDK() {
        mActivity = JyslSDK.getInstance().getActivity();
        DcInit.getInstance().beginInit();
    }

    public void login() {
        DcLogUtil.d(TAG, "开始登录");
        User.getInstance().login(mActivity);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void roleUpLevel() {
        // The report type decides the channel flag in submitUserInfo: 1 (create role) sends true,
        // while 2 (level up) and 3 (enter game) both send false.
        submitUserInfo(PrileLorConfig.onLevelUpRoleInfo, 2);
    }

    public void openIdCheck() {

    }

    public void CheckUpdateStart() {

    }

    public void enterGame() {
        submitUserInfo(PrileLorConfig.onEnterRoleInfo, 3);
    }

    public void createRole() {
        submitUserInfo(PrileLorConfig.onCreateRoleInfo, 1);
    }

    public void showTips(boolean quick) {

    }

    public void ClickEnterGameButton() {

    }

    public void logout() {
        DcLogUtil.d("开始退出");
        DcLogUtil.e(TAG, "logout start");
        User.getInstance().logout(mActivity);
    }

    /**
     * Follows init state, then login state, then a backend order request; only the last path
     * reaches the channel payment.
     */
    public void pay(final DcPayParam param) {
        // With the SDK not initialised, this only starts channel init and returns, so this call
        // places no order.
        if (!PrileLorConfig.getInstance().isInit()) {
            initChannelSDK();
            return;
        }
        // A null uid or an empty token starts a channel login instead of paying, and the game must
        // call pay again after login.
        if (PrileLorConfig.sUid == null || TextUtils.isEmpty(PrileLorConfig.sToken)) {
            login();
        } else {
            // The backend creates the order for the current uid before the channel payment opens.
            ProxyPayPlugin.payOrderId(PrileLorConfig.sUid, param, new PartnerController.SuccessCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    // The backend's orderId overwrites the param's order ID, so startPay sends it
                    // to the channel as the CP order number.
                    param.setOrderID(result.optString("orderId"));
                    // A missing payType counts as 1, which goes to the default branch and starts
                    // the channel payment.
                    int payType = result.optInt("payType", 1);
                    DcLogUtil.d("payType = " + payType);
                    // pay types 2 and 3 are not handled by the channel SDK
                    switch (payType) {
                        case 2:
                            break;
                        case 3:
                            break;
                        default:
                            startPay(param);
                            break;
                    }
                }

                @Override
                public void onFaile(String errMessage) {
                    // A failed backend order request reports the same code 11 and message as a
                    // failed channel payment.
                    JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                }
            });

        }
    }

    /**
     * Maps the payment param onto QuickSDK's role and order objects; fields the param does not
     * hold are sent as fixed placeholders.
     */
    private void startPay(DcPayParam param) {
        DcLogUtil.e(TAG, "startPay start");
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(param.getServerId());//游戏区服ID，如果不分区服，可以传入和"serverName"一样的值
        gameRoleInfo.setServerName(param.getServerName());//游戏区服名称，必传参数，不能为空
        gameRoleInfo.setGameRoleName(param.getRoleName());//游戏角色名，必传参数，不能为空
        gameRoleInfo.setGameRoleID(param.getRoleId());//游戏角色ID，必传参数，不能为空
        gameRoleInfo.setGameUserLevel(param.getRoleLevel() + "");//游戏角色等级，必传参数，不能为空
        gameRoleInfo.setVipLevel("0");//游戏角色vip等级
        gameRoleInfo.setGameBalance("0");//角色游戏内余额，必传参数，不能为空，无余额时，传入“0”
        gameRoleInfo.setPartyName("0");//工会、帮派、家族等
        gameRoleInfo.setRoleCreateTime("0"); //角色创建时间
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(param.getOrderID());//CP订单号，必传参数，不能为空
        orderInfo.setGoodsName(param.getProductName());//商品名称，必传参数，不能为空
        // Rounds the price and multiplies by ten: a price of 6.4 rounds to 6 and gives a count of
        // 60, and 6.5 rounds to 7 and gives 70.
        orderInfo.setCount(Math.round(param.getPrice()) * 10);//购买数量，必传参数，玩家所购买的游戏内虚拟货币数量，比如游戏里面有钻石、金币等，那么
        //这里填写的是玩家所购买的钻石或金币的数量，而不是游戏里面的内容本身。
        orderInfo.setAmount(param.getPrice());//总金额，必传参数，不能为空。
        orderInfo.setGoodsID(param.getProductId());//商品ID，必传参数，不能为空
        orderInfo.setGoodsDesc(param.getProductDesc());//商品描述，必传参数，不能为空
        orderInfo.setPrice(param.getPrice()); //单价
        orderInfo.setExtrasParams(param.getExtension());
        //扩展字段，选传，用户在支付成功，发放道具时，该字段会被传到cp服务器。
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
        DcLogUtil.e(TAG, "startPay end");
    }


    /**
     * Builds the role report from dcRoleParam and hands it to the channel; any exception,
     * including a null dcRoleParam, is printed and not passed to the caller.
     */
    private void submitUserInfo(final DcRoleParam dcRoleParam, final int reportType) {
        try {
            DcLogUtil.e(TAG, "submitUserInfo start");
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(dcRoleParam.getServerId());//游戏区服ID，如果不分区服，可以传入和"serverName"一样的值
            gameRoleInfo.setServerName(dcRoleParam.getServerName());//游戏区服名称，必传参数，不能为空
            gameRoleInfo.setGameRoleName(dcRoleParam.getRoleName());//游戏角色名，必传参数，不能为空
            gameRoleInfo.setGameRoleID(dcRoleParam.getRoleId());//游戏角色ID，必传参数，不能为空
            // The balance is always reported as 5000, whatever the role actually holds.
            gameRoleInfo.setGameBalance("5000");//角色游戏内余额，必传参数，不能为空，无余额时，传入“0”
            gameRoleInfo.setVipLevel("0");//游戏角色vip等级
            // The role level is set only when IS_REPORT_LEVEL is 1; otherwise the level is left
            // unset on the object.
            if (PrileLorConfig.IS_REPORT_LEVEL == 1) {
                gameRoleInfo.setGameUserLevel(dcRoleParam.getRoleLevel() + "");//游戏角色等级，必传参数，不能为空
            }
            gameRoleInfo.setPartyName("");//工会、帮派、家族等
            gameRoleInfo.setRoleCreateTime(dcRoleParam.getRoleCreateTime());
            gameRoleInfo.setPartyId("");//部门ID
            gameRoleInfo.setGameRoleGender("");// 角色性别
            gameRoleInfo.setGameRolePower(dcRoleParam.getRolePower());// 战力
            gameRoleInfo.setPartyRoleId("");//帮派角色ID/部门角色ID
            gameRoleInfo.setPartyRoleName("");// 宗派角色名称（部门角色名称）
            gameRoleInfo.setProfessionId("");//角色职业id
            gameRoleInfo.setProfession("");//角色职业名称
            gameRoleInfo.setFriendlist("无");//游戏好友关系列表
            // Only create-role reports (type 1) pass true; every other type is sent as a level-up
            // report.
            if (reportType == 1) {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);//true表示创建角色接口，false表示等级提升接口
            } else {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
            }


            DcLogUtil.e(TAG, "submitUserInfo end: " + reportType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void arriveRole() {

    }

    public void closeFloat() {

    }

    public void showFloat() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * Always returns true, so the caller treats the back press as handled on both branches.
     */
    public boolean onBackPressed() {
        // When the channel shows its own exit dialog, exit is handed over at once; otherwise the
        // local confirm dialog is shown, and only its positive button calls exit.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            new AlertDialog.Builder(mActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(mActivity);
                                }
                            })
                    .setNegativeButton("取消", null).show();
        }
        return true;
    }

    public void onRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    public void onStart() {
        if (mActivity != null) {
            Sdk.getInstance().onStart(mActivity);
        }
    }

    public void onPause() {
        if (mActivity != null) {
            Sdk.getInstance().onPause(mActivity);
        }
    }

    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
    }

    public void onResume() {
        if (mActivity != null) {
            Sdk.getInstance().onResume(mActivity);
        }
    }

    public void CheckUpdateFinish() {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void attachBaseContext(Context base) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Captures the activity again here because the Sdk lifecycle calls below depend on it.
     */
    public void onCreate(Bundle savedInstanceState) {
        mActivity = JyslSDK.getInstance().getActivity();
        //QuickSdk的初始化
        Sdk.getInstance().onCreate(mActivity);
    }

    public void applicationOnCreate(Context applicationContext) {

    }

    public void initPushSDK(Context context) {

    }

    public void showMarqueeView(JSONObject data) {

    }


    /**
     * Exchanges the channel uid and token for the backend account; this is the only code path here
     * that sets the login fields and the isLogin flag to true.
     */
    private void loginVerifyToken(SortedMap<String, String> params) {
        DcHttp.url(HttpContract.SDK_AUTHLOGIN).param(params).post(new BaseJsonResponse() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                DcLogUtil.d("loginVerifyToken", "onSuccess data: " + jsonObject);
                // Applies the result on the UI thread, so the static login fields change there and
                // not on the HTTP callback thread.
                JyslSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The plugin receives the raw response before any field is read, so it
                            // gets the data even if a read below fails.
                            DcPublicPlugin.getInstance().loginSuccessData(jsonObject);
                            // getString throws when user_id or token is missing; the catch then
                            // skips the remaining assignments and isLogin stays false, though
                            // fields already assigned stay set.
                            PrileLorConfig.sUid = jsonObject.getString("user_id");
                            PrileLorConfig.sAccount = jsonObject.getString("user_id");
                            PrileLorConfig.sNewUid = jsonObject.getString("user_id");
                            PrileLorConfig.sToken = jsonObject.getString("token");
                            PrileLorConfig.sUserName = jsonObject.optString("username");
                            PrileLorConfig.getInstance().setIsLogin(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(JSONArray data) {

            }

            @Override
            public void onFail(JSONObject data) {
                // Logs the server's msg when there is one, or an empty string when data is null or
                // has no msg.
                DcLogUtil.e("loginVerifyToken", "onFaile msg: " + (data != null && data.has("msg") ? data.optString("msg") : ""));
                // As on logout, the "h5" default restarts the channel login after a failed
                // verification, so the player goes back to the login screen.
                String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                if (gameType.equals("h5")) {
                    login();
                }
            }

            @Override
            public void onMessage(String msg) {
                // Server messages are shown to the player as a toast on the facade's current
                // activity.
                DcToast.showMessage(JyslSDK.getInstance().getActivity(), msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
