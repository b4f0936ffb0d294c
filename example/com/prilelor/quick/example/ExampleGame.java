/*
 * Runs one scripted game session under Robolectric. It starts a local SdkServer, points
 * JYSL_SDK_URL at it and sets the game ids, then builds GameActivity, whose onCreate initialises
 * the ProxyPluginSDK singleton. It then drives login, role creation, a payment and a back press
 * through that singleton, printing what each step left in PrileLorConfig, the pay request and the
 * dialog.
 */
package com.prilelor.quick.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.server.SdkServer;
import com.prilelor.quick.ProxyPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: a game session against the stand-in server. Run it with mvn -q test -Dtest=ExampleGame. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        SdkServer server = new SdkServer();
        PlatformConfig config = PlatformConfig.getInstance();
        config.setData("JYSL_SDK_URL", server.url());
        config.setData("productCode", "demo-code");
        config.setData("productKey", "demo-key");
        config.setData("JYSL_GAME_PKG", "com.example.game");
        PrileLorConfig.JYSL_GAMEID = "1001";
        PrileLorConfig.JYSL_PARTNERID = "20";
        PrileLorConfig.JYSL_CHANNEL_ID = "300";
        // setup() runs create, start and resume, so the activity is attached to JyslSDK and
        // IninSDK has run before login.
        Robolectric.buildActivity(GameActivity.class).setup();
        ProxyPluginSDK plugin = ProxyPluginSDK.getInstance();

        plugin.login();
        System.out.println("logged in: user id " + PrileLorConfig.sUid + ", token " + PrileLorConfig.sToken);

        DcRoleParam role = new DcRoleParam();
        role.setServerId("s1");
        role.setServerName("Server 1");
        role.setRoleId("r42");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setRoleCreateTime("1700000000");
        role.setRolePower("3500");
        // createRole takes no argument: the report is read from this static field, so the field
        // must be filled first.
        PrileLorConfig.onCreateRoleInfo = role;
        plugin.createRole();

        DcPayParam pay = new DcPayParam();
        pay.setServerId("s1");
        pay.setServerName("Server 1");
        pay.setRoleId("r42");
        pay.setRoleName("Hero");
        pay.setRoleLevel(12);
        pay.setOrderID("game-order-1");
        pay.setProductId("gems60");
        pay.setProductName("60 gems");
        pay.setProductDesc("a bag of gems");
        pay.setPrice(6);
        plugin.pay(pay);
        // The test payTakesTheServersOrder shows that pay puts the server's id, such as
        // DC1700000000000_1, in place of game-order-1, so that id is what gets printed.
        System.out.println("order id from the server: " + pay.getOrderID());

        plugin.onBackPressed();
        // The plugin shows its exit dialog itself, and ShadowDialog hands back the latest one so
        // its title and message can be read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog shown: " + dialog.isShowing() + ", " + shadowOf(dialog).getTitle() + " / "
                + shadowOf(dialog).getMessage());
        server.stop();
    }
}
