/*
 * Drives the module with JSON-array calls through UniAppHost and compares what StatService logs
 * under its tag. Each test begins with a module bound to a fresh Activity, and js() returns every
 * line logged in the test so far, so counts are cumulative.
 */
package com.velrotor.baidumtj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Writes JS calls as the SDK stand-in logs them: the name, then the values. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMTJModuleTest {
    private BaiduMTJModule module;

    @Before
    public void start() throws Exception {
        module = (BaiduMTJModule) UniAppHost.start(null);
    }

    private List<String> js(String... calls) throws Exception {
        for (String call : calls) {
            UniAppHost.call(module, new JSONArray(call));
        }
        return ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg).toList();
    }

    @Test
    public void getMetaValueReadsTheManifest() {
        assertEquals("YOUR_STAT_ID", module.getMetaValue("BaiduMobAd_STAT_ID", null));
        assertNull(module.getMetaValue("BaiduMobAd_NOT_SET", null));
    }

    @Test
    public void setPushIdPicksThePlatformByIndexElseBaiduyun() throws Exception {
        // Index 3 is HUAWEI in MtjConfig's order; -1 and 10 lie outside its ten values, and both
        // are expected as BAIDUYUN.
        assertEquals(List.of("[setPushId, HUAWEI, a]", "[setPushId, BAIDUYUN, b]", "[setPushId, BAIDUYUN, c]"),
                js("[setPushId, 3, a]", "[setPushId, -1, b]", "[setPushId, 10, c]"));
    }

    @Test
    public void timedCallsReportTheTimeSinceTheirStartAndSessionsNeedAnActivity() throws Exception {
        // The wait step sleeps 250 ms on Robolectric's clock, which elapsedRealtime reads, so each
        // timed end reports exactly 250ms.
        assertEquals(List.of("[onResume]", "[onEventStart, e, l]", "[onPageStart, p]", "[onPageEnd, p, 250ms]",
                "[onEventEnd, e, l, {k=v}, 250ms]", "[onPause, 250ms]"), js("[onResume]", "[onEventStart, e, l]",
                "[onPageStart, p]", "[wait, 250]", "[onPageEnd, p]", "[onEventEnd, e, l, {k=v}]", "[onPause]"));
        module = (BaiduMTJModule) UniAppHost.start(RuntimeEnvironment.getApplication());
        // Bound to the Application, not an Activity, the two session calls must add no lines to
        // the six above.
        assertEquals(6, js("[onResume]", "[onPause]").size());
    }

    @Test
    public void callsReachTheSdkWithTheirValues() throws Exception {
        // Each text is its own expected line: {k=v} parses as a JSON object, becomes a HashMap
        // that prints as {k=v}, and null arrives as Java null.
        String[] calls = {"[init, k1, c]", "[setAuthorizedState, true]", "[start]", "[setAppKey, k2]",
                "[setAppChannel, c, true]", "[setOn, 1]", "[setLogSenderDelayed, 10]", "[setSessionTimeOut, 30]",
                "[setDebugOn, true]", "[enableDeviceMac, false]", "[setForTv, true]", "[browseMode, false]",
                "[autoTrace, true, false]", "[setUserId, u]", "[setUserProperty, {k=v}]", "[onEvent, e, l, 2, {k=v}]",
                "[onEventDuration, e, l, 1500, null]"};
        assertEquals(List.of(calls), js(calls));
        assertEquals("k2", module.getAppKey());
    }
}
