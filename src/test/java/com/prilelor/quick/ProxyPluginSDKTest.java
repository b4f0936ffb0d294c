/*
 * Robolectric tests of ProxyPluginSDK against a local SdkServer. They check the result codes sent
 * through JyslSDK's callback, the log lines written by the channel classes, toasts and the exit
 * dialog. setUp resets the shared singletons before each test: the settings, the login state,
 * Payment's answer and the recording callback. The codes seen are 1 for init, 2 for a failed init,
 * 7 for logout or an account switch, and 11, 9 and 13 for a pay that is unpaid, paid or cancelled.
 */
package com.prilelor.quick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.openapi.JyslSDK;
import com.dcproxy.server.SdkServer;
import com.prilelor.quick.example.GameActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {
    private final ProxyPluginSDK plugin = ProxyPluginSDK.getInstance();
    private final PlatformConfig config = PlatformConfig.getInstance();
    /**
     * Runs parallel to results: each callback adds one entry to both lists, so results.get(i) is
     * the data sent with codes.get(i).
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> results = new ArrayList<>();
    private SdkServer server;
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        config.setData("JYSL_SDK_URL", server.url());
        config.setData("productCode", "code");
        config.setData("productKey", "key");
        // Defaults to h5. Tests switch it to native to show that only h5 logs in again after a
        // logout or a refused check.
        config.setData("Game_Type", "h5");
        config.setData("JYSL_GAME_PKG", "pkg");
        PrileLorConfig.JYSL_GAMEID = "1001";
        PrileLorConfig.JYSL_PARTNERID = "20";
        PrileLorConfig.JYSL_CHANNEL_ID = "300";
        PrileLorConfig.IS_REPORT_LEVEL = 1;
        // The chained assignment clears both. A refused check under native is later expected to
        // leave sUid null.
        PrileLorConfig.sUid = PrileLorConfig.sToken = null;
        PrileLorConfig.getInstance().setIsLogin(false);
        QuickSDK.getInstance().showExitDialog = false;
        // With the unpaid answer, a pay ends in the channel's failure notice, code 11, unless a
        // test sets another answer.
        Payment.getInstance().setTestAnswer("unpaid");
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // setup() already attached GameActivity's printing callback and ran IninSDK. Attaching
        // here swaps in the recorder, so codes starts empty and the init from setup is not
        // counted.
        JyslSDK.getInstance().attach(game.get(), (code, data) -> {
            codes.add(code);
            results.add(data);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String log(String tag) {
        // Joins the messages logged under one tag with newlines. It gives "" when there are none,
        // which payBeforeInitOrLoginOrWithARefusedOrderMakesNoPayment checks for Payment.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static boolean isLogin() {
        return PrileLorConfig.getInstance().isLogin();
    }

    private static DcPayParam order() {
        DcPayParam param = new DcPayParam();
        param.setOrderID("game-1");
        param.setProductId("gems");
        param.setPrice(6);
        return param;
    }

    private static void switchAccount(String uid, String token) {
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo(uid, token));
        // The account check after a switch runs only once the main looper has moved 1500 ms on;
        // accountSwitchChecksTheNewAccountLater shows nothing is checked before that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void initSendsTheIdsAndAnEmptyKeyFails() {
        plugin.IninSDK();
        // Compared as exact text, so the key order of the init data matters as much as the values.
        String ids = "{\"game_id\":\"1001\",\"partner_id\":\"20\",\"channel_id\":\"300\",\"game_pkg\":\"pkg\"}";
        assertEquals(List.of(1), codes);
        assertEquals(ids, results.get(0).toString());
        assertTrue(PrileLorConfig.getInstance().isInit());
        // With an empty productKey, the second init reports code 2 with the same ids and clears
        // isInit.
        config.setData("productKey", "");
        plugin.IninSDK();
        assertEquals(List.of(1, 2), codes);
        assertEquals(ids, results.get(1).toString());
        assertFalse(PrileLorConfig.getInstance().isInit());
    }

    @Test
    public void loginKeepsTheServersAccount() {
        plugin.login();
        // The server answers user_id as "dc_" plus the channel uid, so this prefix shows a checked
        // guest account.
        assertTrue(PrileLorConfig.sUid.startsWith("dc_guest"));
        assertTrue(log("loginVerifyToken").contains("\"token\":\"" + PrileLorConfig.sToken));
        assertTrue(isLogin());
    }

    @Test
    public void aRefusedCheckOpensLoginAgainOnlyForH5() {
        switchAccount("x", "");
        // An empty token makes SdkServer answer code 1; its msg is shown as a toast. Under h5 a
        // fresh login follows, which is why sUid still starts with dc_guest.
        assertEquals("partner_uid and partner_token are required", ShadowToast.getTextOfLatestToast());
        assertTrue(PrileLorConfig.sUid.startsWith("dc_guest"));
        config.setData("Game_Type", "native");
        switchAccount("x", "");
        // Under native no login follows the refusal, so the reset uid stays null.
        assertNull(PrileLorConfig.sUid);
        assertFalse(isLogin());
    }

    @Test
    public void logoutSendsCode7AndH5LogsInAgain() {
        plugin.login();
        String first = PrileLorConfig.sUid;
        config.setData("Game_Type", "native");
        plugin.logout();
        assertEquals(List.of(7), codes);
        // Logout sends code 7 with null data.
        assertNull(results.get(0));
        assertFalse(isLogin());
        plugin.pay(order());
        // A pay while logged out adds no code at all.
        assertEquals(List.of(7), codes);
        config.setData("Game_Type", "h5");
        plugin.logout();
        // Under h5, logout is followed by a new login whose uid differs from the first one.
        assertNotEquals(first, PrileLorConfig.sUid);
        assertTrue(isLogin());
    }

    @Test
    public void accountSwitchChecksTheNewAccountLater() {
        plugin.login();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("other", "t"));
        assertEquals(List.of(7), codes);
        // The switch reports 7 and logs out at once. The new account is checked only after the
        // looper advances.
        assertFalse(isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("dc_other", PrileLorConfig.sUid);
        assertTrue(isLogin());
    }

    @Test
    public void payTakesTheServersOrderAndSendsTheChannelAnswer() {
        plugin.login();
        DcPayParam param = order();
        plugin.pay(param);
        assertTrue(param.getOrderID().startsWith("DC"));
        // order() sets no product name, hence goodsName=null, and the price of 6 reaches the
        // channel as count=60.
        assertTrue(log("Payment").contains("cpOrderID=" + param.getOrderID() + ", goodsName=null, count=60"));
        Payment.getInstance().setTestAnswer("paid");
        plugin.pay(order());
        Payment.getInstance().setTestAnswer("cancelled");
        plugin.pay(order());
        // In order: unpaid gives 11, paid gives 9 and cancelled gives 13.
        assertEquals(List.of(11, 9, 13), codes);
    }

    @Test
    public void payBeforeInitOrLoginOrWithARefusedOrderMakesNoPayment() {
        PrileLorConfig.getInstance().setIsInit(false);
        DcPayParam param = order();
        plugin.pay(param);
        // With isInit false, the first pay only runs init (code 1) and bills nothing.
        assertEquals(List.of(1), codes);
        plugin.pay(param);
        // The second pay, now after init, logs in instead of billing.
        assertTrue(isLogin());
        PrileLorConfig.sUid = "";
        // An empty uid makes the server refuse the order with "uid is required". The order id
        // stays game-1, code 11 follows, and Payment logs nothing.
        plugin.pay(param);
        assertEquals("game-1", param.getOrderID());
        assertEquals(List.of(1, 11), codes);
        assertEquals("", log("Payment"));
    }

    @Test
    public void roleReportsReachTheChannel() {
        DcRoleParam role = new DcRoleParam();
        role.setServerId("s1");
        role.setRoleLevel(12);
        PrileLorConfig.onCreateRoleInfo = PrileLorConfig.onEnterRoleInfo = role;
        plugin.createRole();
        // With level reporting off, the enter-game report below is expected to leave out
        // gameUserLevel, while the create report above includes it.
        PrileLorConfig.IS_REPORT_LEVEL = 0;
        plugin.enterGame();
        String[] reports = log("User").split("\n");
        assertTrue(reports[0].startsWith("setGameRoleInfo create=true {serverID=s1"));
        assertTrue(reports[0].contains("gameUserLevel=12"));
        assertTrue(reports[1].startsWith("setGameRoleInfo create=false {serverID=s1"));
        assertFalse(reports[1].contains("gameUserLevel"));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        game.pause().stop();
        // GameActivity forwards pause and stop, so they are the last two lines in the Sdk log.
        assertTrue(log("Sdk").endsWith("onPause\nonStop"));
    }

    @Test
    public void backPressAsksBeforeExit() {
        // True means the plugin took the press and showed its own dialog.
        assertTrue(plugin.onBackPressed());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the click, so the dialog is closed before it is checked. The
        // activity is not finishing, so the negative button only cancels the exit.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());
    }
}
