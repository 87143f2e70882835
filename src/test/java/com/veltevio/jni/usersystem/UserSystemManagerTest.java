/*
 * Tests the user system as native code sees it: each test starts the launcher activity, drives
 * UserSystemManager, then reads back what reached native code and what the channel layer logged,
 * both taken from the Android log.
 */
package com.veltevio.jni.usersystem;

import android.os.Looper;
import android.util.Log;

import com.quasaza.guangyv.Guangyv;
import com.veltevio.sdk.access.GPApiFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSystemManagerTest {

    private static Guangyv start() {
        return Robolectric.buildActivity(Guangyv.class).setup().get();
    }

    /** What reached the native game, as the libguangyu stand-in logs it. */
    private static List<String> nativeCalls() {
        // Keeps log order and cuts off the prefix, leaving the action, status and msg text.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("guangyu")) {
            if (item.msg.startsWith("nativeCallback ")) {
                calls.add(item.msg.substring("nativeCallback ".length()));
            }
        }
        return calls;
    }

    /**
     * Fixed start of a logged callback; e.g. login success gives "action=0 status=0 msg=",
     * followed by the message.
     */
    private static String head(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode status) {
        return "action=" + action.ordinal() + " status=" + status.ordinal() + " msg=";
    }

    /** Messages the channel framework logged with the given prefix. */
    private static List<String> channelLog(String prefix) {
        // Same filtering over the channel layer's junhai tag, keeping only what follows the
        // prefix.
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("junhai")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    /**
     * Requires exactly one callback so far, a successful login, and parses its message as JSON.
     */
    private static JSONObject loginJson() throws Exception {
        String login = head(UserSystemConfig.USAction.kActionLogin, UserSystemConfig.USStatusCode.kStatusSuccess);
        List<String> calls = nativeCalls();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith(login));
        return new JSONObject(calls.get(0).substring(login.length()));
    }

    @Test
    public void initSucceedsThenLoginSendsTheLoginJson() throws Exception {
        Guangyv activity = start();
        // Init finished during setup, so the channel id is set before login.
        assertEquals("xxzhushou", activity.getChannelId());
        UserSystemManager.login();
        JSONObject json = loginJson();
        // The login JSON holds the SDK's account id as uid, its token as sessionID, and the
        // channel id.
        assertEquals(GPApiFactory.getGPApi().getLoginUin(), json.getString("uid"));
        assertEquals(GPApiFactory.getGPApi().getLoginToken(), json.getString("sessionID"));
        assertEquals("xxzhushou", json.getString("channelId"));
    }

    @Test
    public void failedInitToastsAndNextLoginInitsAgainThenLogsIn() throws Exception {
        // The next SDK init answers 4, so the startup init fails with a toast and leaves the
        // channel id null.
        GPApiFactory.getGPApi().setNextInitErrCode(4);
        Guangyv activity = start();
        assertEquals("初始化失败!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getChannelId());

        // Login after a failed init starts another init instead of signing in, so nothing reaches
        // native code until the looper runs.
        UserSystemManager.login();
        assertTrue(nativeCalls().isEmpty());
        // Running the looper delivers the new init answer, and login then follows on its own.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xxzhushou", activity.getChannelId());
        assertEquals("xxzhushou", loginJson().getString("channelId"));
    }

    @Test
    public void loginWhileInitRunsOnlyToasts() {
        Guangyv activity = start();
        // A second init replaces the user system; its answer is posted and has not run yet.
        UserSystemManager.init(activity, false);
        // Login in that window only shows the initializing toast.
        UserSystemManager.login();
        assertEquals("正在初始化中...", ShadowToast.getTextOfLatestToast());
        // Init then completes, but the dropped login is not replayed, so native code gets nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nativeCalls().isEmpty());
    }

    @Test
    public void logoutSendsLogoutCallback() {
        start();
        UserSystemManager.login();
        UserSystemManager.logout();
        // Logout arrives second, after the login, as an extra-API success (action 2) with a fixed
        // type JSON.
        assertEquals(head(UserSystemConfig.USAction.kActionExtraApi, UserSystemConfig.USStatusCode.kStatusSuccess)
                + "{\"type\":\"logoutCallback\"}", nativeCalls().get(1));
        // The SDK's token is cleared too.
        assertNull(GPApiFactory.getGPApi().getLoginToken());
    }

    private static ProductInfo order() {
        ProductInfo info = new ProductInfo();
        info.itemInfo.orderID = "order-1";
        info.itemInfo.productID = "diamond_60";
        info.itemInfo.description = "60 diamonds";
        info.itemInfo.gold = 60;
        // Amount 6 is the figure the channel logs below as price 6.0.
        info.itemInfo.amount = 6;
        info.roleInfo.roleID = "role-1";
        info.roleInfo.roleName = "hero";
        info.roleInfo.unitServerID = "s1";
        return info;
    }

    @Test
    public void unpaidPurchaseReachesTheGameAsFailureWithAmountInFen() {
        Guangyv activity = start();
        UserSystemManager.login();
        // No pay type is given; the order is not paid, so native code gets kActionPay with failure
        // (action 1, status 1) after the login callback.
        UserSystemManager.purchase(order(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(head(UserSystemConfig.USAction.kActionPay, UserSystemConfig.USStatusCode.kStatusFail),
                nativeCalls().get(1));
        assertEquals(List.of("6.0"), channelLog("payParam.mItemPrice = "));

        // Debug mode pays a fixed 10 fen.
        UserSystemManager.init(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        UserSystemManager.purchase(order(), null);
        // The log keeps both purchases: 6.0 for amount 6, then 0.1, the fixed debug price written
        // in yuan.
        assertEquals(List.of("6.0", "0.1"), channelLog("payParam.mItemPrice = "));
    }

    @Test
    public void extraApiUploadsRoleDataAndForwardsLoginVerification() throws Exception {
        start();
        // Level and both times are strings here; the uploads must hold the times as numbers.
        String role = "{\"uServerId\":\"s1\",\"serverName\":\"One\",\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":\"7\",\"roleCreateTime\":\"1600000000\",\"serverTime\":\"1600000100\"}";
        UserSystemManager.extraAPI(100, role);
        UserSystemManager.extraAPI(101, role);
        UserSystemManager.extraAPI(102, role);
        // Only a server id: the count of three below shows this call uploads nothing.
        UserSystemManager.extraAPI(101, "{\"uServerId\":\"s1\"}");
        List<String> uploads = channelLog("uploadUserData ");
        assertEquals(3, uploads.size());
        // Upload action expected for flags 100, 101 and 102, in call order.
        int[] actions = {2, 1, 3};
        for (int i = 0; i < 3; i++) {
            JSONObject upload = new JSONObject(uploads.get(i));
            assertEquals(actions[i], upload.getInt("action"));
            assertEquals("r1", upload.getString("roleID"));
            assertEquals("hero", upload.getString("roleName"));
            assertEquals("One", upload.getString("serverName"));
            // Read through Number, since the parsed value may be an Integer or a Long.
            assertEquals(1600000000L, ((Number) upload.get("role_create_time")).longValue());
            assertEquals(1600000100L, ((Number) upload.get("role_update_time")).longValue());
        }

        // Flag 103 hands its data unchanged to the channel's login response handler.
        UserSystemManager.extraAPI(103, "{\"token\":\"t\"}");
        assertEquals(List.of("{\"token\":\"t\"}"), channelLog("onLoginRsp "));
    }

    @Test
    public void queriesGiveTheChannelAndNoUserCenter() {
        start();
        // The real agent is the channel id; there is no user center, and the pay types are null,
        // not an empty array.
        assertEquals("xxzhushou", UserSystemManager.getRealAgent());
        assertFalse(UserSystemManager.hasUserCenter());
        assertNull(UserSystemManager.getSupportPayType());
    }
}
