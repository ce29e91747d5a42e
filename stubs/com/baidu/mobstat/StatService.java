// Stand-in for Baidu's statistics SDK: with no server to reach, it logs each call as a list.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes each setter and event call to the Android log as an array string through report, and
 * getAppKey returns the key last given to init or setAppKey. The paired calls
 * onEventStart/onEventEnd, onResume/onPause and onPageStart/onPageEnd share one static map, keyed
 * by the id and label, the activity or the page name. An end call logs only when a matching start
 * is stored, and then adds the elapsed milliseconds.
 */
public class StatService {
    private static final Map<Object, Long> starts = new HashMap<>();
    private static String appKey;

    private static void report(Object... call) {
        Log.i("StatService", Arrays.toString(call));
    }

    private static void begin(Object key, Object... call) {
        starts.put(key, SystemClock.elapsedRealtime());
        report(call);
    }

    private static void end(Object key, Object... call) {
        Long start = starts.remove(key);
        if (start != null) {
            Object[] timed = Arrays.copyOf(call, call.length + 1);
            timed[call.length] = SystemClock.elapsedRealtime() - start + "ms";
            report(timed);
        }
    }

    public static void init(Context context, String key, String channel) { appKey = key; report("init", key, channel); }
    public static void setAuthorizedState(Context context, boolean state) { report("setAuthorizedState", state); }
    public static void start(Context context) { report("start"); }
    public static void setAppKey(String key) { appKey = key; report("setAppKey", key); }
    public static String getAppKey(Context context) { return appKey; }
    public static void setAppChannel(Context context, String channel, boolean disableUidStat) { report("setAppChannel", channel, disableUidStat); }
    public static void setOn(Context context, int method) { report("setOn", method); }
    public static void setLogSenderDelayed(int seconds) { report("setLogSenderDelayed", seconds); }
    public static void setSessionTimeOut(int seconds) { report("setSessionTimeOut", seconds); }
    public static void setDebugOn(boolean on) { report("setDebugOn", on); }
    public static void enableDeviceMac(Context context, boolean enable) { report("enableDeviceMac", enable); }
    public static void setForTv(Context context, boolean isTv) { report("setForTv", isTv); }
    public static void setUserId(Context context, String userId) { report("setUserId", userId); }
    public static void setPushId(Context context, MtjConfig.PushPlatform platform, String pushId) { report("setPushId", platform, pushId); }
    public static void setUserProperty(Context context, Map<String, String> kvs) { report("setUserProperty", kvs); }
    public static void browseMode(boolean enable) { report("browseMode", enable); }
    public static void autoTrace(Context context, boolean activityTransfer, boolean serviceInteract) { report("autoTrace", activityTransfer, serviceInteract); }
    public static void onEvent(Context context, String id, String label, int acc, Map<String, String> kvs) { report("onEvent", id, label, acc, kvs); }
    public static void onEventDuration(Context context, String id, String label, long duration, Map<String, String> kvs) { report("onEventDuration", id, label, duration, kvs); }
    public static void onEventStart(Context context, String id, String label) { begin(Arrays.asList(id, label), "onEventStart", id, label); }
    public static void onEventEnd(Context context, String id, String label, Map<String, String> kvs) { end(Arrays.asList(id, label), "onEventEnd", id, label, kvs); }
    public static void onResume(Activity activity) { begin(activity, "onResume"); }
    public static void onPause(Activity activity) { end(activity, "onPause"); }
    public static void onPageStart(Context context, String name) { begin(name, "onPageStart", name); }
    public static void onPageEnd(Context context, String name) { end(name, "onPageEnd", name); }
}
