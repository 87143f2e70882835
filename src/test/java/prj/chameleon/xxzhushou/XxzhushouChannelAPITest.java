/*
 * Tests the channel adapter alone against a plain activity and the shared GPApi, with app id, key
 * and channel id set by hand; each call's code and JSON are caught by a Result and compared: init
 * 0 or 4, login 0 or 4, logout 22, exit 26, unpaid buy 11, paid buy 0.
 */
package prj.chameleon.xxzhushou;

import android.app.Activity;
import android.os.Looper;

import com.veltevio.sdk.access.GPApi;
import com.veltevio.sdk.access.GPApiFactory;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import prj.chameleon.channelapi.IDispatcherCb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XxzhushouChannelAPITest {

    /** Keeps the last result a channel call reported. */
    private static class Result implements IDispatcherCb {
        /**
         * Boxed so it stays null until a callback arrives, which shows whether an answer came
         * before the call returned.
         */
        Integer code;
        JSONObject data;

        @Override
        public void onFinished(int retCode, JSONObject data) {
            this.code = retCode;
            this.data = data;
        }
    }

    /**
     * One GPApi from the factory, so sign-in state and queued next results carry over between the
     * adapter's calls and this test's checks.
     */
    private final GPApi sdk = GPApiFactory.getGPApi();
    private XxzhushouChannelAPI channel;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new XxzhushouChannelAPI();
        channel.config.appID = "app";
        channel.config.appKey = "key";
        channel.mGameChannelId = "xxzhushou";
    }

    private int init() {
        Result result = new Result();
        channel.init(activity, false, result);
        // Init must not answer before it returns; its result arrives only when the main looper
        // runs.
        assertNull(result.code);
        shadowOf(Looper.getMainLooper()).idle();
        // Unboxing throws NullPointerException if init never answered.
        return result.code;
    }

    private Result login() {
        Result result = new Result();
        // No looper run is needed here: login answers before it returns.
        channel.login(activity, result, null);
        return result;
    }

    private Result buy(int fen) {
        Result result = new Result();
        // Product diamond_60, 60 gold, price in fen; the looper run lets a posted answer arrive.
        channel.buy(activity, "order-1", "role-1", "hero", "s1", "钻石", "diamond_60", "60 diamonds", 60, fen,
                "", result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GPSDK");
        // Last GPSDK line; buy writes the item, id, price and serial there.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initReportsZeroOrFour() {
        assertEquals(0, init());
        // The SDK answers 1 for an empty key, and the channel reports that as 4.
        channel.config.appKey = "";
        assertEquals(4, init());
    }

    @Test
    public void loginGivesTheSdkAccountOrAnEmptyUser() throws Exception {
        Result ok = login();
        assertEquals(0, (int) ok.code);
        assertEquals(sdk.getLoginUin(), ok.data.getString("uid"));
        assertEquals(sdk.getAccountName(), ok.data.getString("name"));
        assertEquals(sdk.getLoginToken(), ok.data.getString("sessionID"));
        assertEquals("xxzhushou", ok.data.getString("channelId"));

        // The next SDK login fails with 1; the channel reports 4 with an empty JSON and keeps no
        // uid.
        sdk.setNextLoginErrCode(1);
        Result failed = login();
        assertEquals(4, (int) failed.code);
        assertEquals(0, failed.data.length());
        assertNull(channel.userInfo.uid);
    }

    @Test
    public void logoutReports22AndExitReports26() {
        login();
        Result logout = new Result();
        channel.logout(activity, logout);
        assertEquals(22, (int) logout.code);
        // Logout also clears the SDK token.
        assertNull(sdk.getLoginToken());

        Result exit = new Result();
        channel.exit(activity, exit);
        assertEquals(26, (int) exit.code);
    }

    @Test
    public void buyInYuanUnpaidToastsAndPaidReportsZero() {
        login();
        // 650 fen reach the SDK as price 6.5, divided by 100; the SDK charges nothing unless told
        // to, which the channel reports as 11 with the user-cancelled toast.
        Result unpaid = buy(650);
        assertEquals(11, (int) unpaid.code);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(lastSdkLog().contains("price=6.5 "));

        // Queues one successful SDK payment for the next buy.
        sdk.setNextPayErrCode(0);
        assertEquals(0, (int) buy(650).code);
    }

    @Test
    public void chargeSendsCurrencyNameAndRate() {
        login();
        Result result = new Result();
        // Currency name, rate 10 and 600 fen: the SDK sees the currency name as the item, the rate
        // as the id and 6.0 as the price.
        channel.charge(activity, "order-2", "role-1", "hero", "s1", "元宝", "600 元宝", 10, 600, false, "", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, (int) result.code);
        assertEquals("buy item=元宝 id=10 price=6.0 serial=order-2", lastSdkLog());
    }
}
