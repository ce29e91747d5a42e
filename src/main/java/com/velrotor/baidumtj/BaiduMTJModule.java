/*
 * Bridges uni-app script calls to the Baidu Mobile Statistics StatService API. Each method passes
 * its arguments straight to the matching StatService call. Where the API needs a context, it adds
 * the context of the owning uni-app instance, so every such call shares that one context. Only
 * getMetaValue and getAppKey return values; the other methods return nothing to the script side.
 */
package com.velrotor.baidumtj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.mobstat.MtjConfig;
import com.baidu.mobstat.StatService;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

public class BaiduMTJModule extends UniModule {

    /**
     * Reads key from the manifest meta-data of this app's own package, found through the instance
     * context. uiThread = false keeps this call off the UI thread.
     */
    @UniJSMethod(uiThread = false)
    public String getMetaValue(String key, String value) {
        try {
            Context context = mUniSDKInstance.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @UniJSMethod
    public void init(String appKey, String channel) {
        StatService.init(mUniSDKInstance.getContext(), appKey, channel);
    }

    @UniJSMethod
    public void setAuthorizedState(boolean state) {
        StatService.setAuthorizedState(mUniSDKInstance.getContext(), state);
    }

    @UniJSMethod
    public void start() {
        StatService.start(mUniSDKInstance.getContext());
    }

    @UniJSMethod
    public void setAppKey(String key) {
        StatService.setAppKey(key);
    }

    /**
     * Like getMetaValue, this returns its string to the caller and is not run on the UI thread.
     */
    @UniJSMethod(uiThread = false)
    public String getAppKey() {
        return StatService.getAppKey(mUniSDKInstance.getContext());
    }

    @UniJSMethod
    public void setAppChannel(String channel, boolean disableUidStat) {
        StatService.setAppChannel(mUniSDKInstance.getContext(), channel, disableUidStat);
    }

    /**
     * The int is handed to StatService unchanged; no range check happens here.
     */
    @UniJSMethod
    public void setOn(int method) {
        StatService.setOn(mUniSDKInstance.getContext(), method);
    }

    @UniJSMethod
    public void setLogSenderDelayed(int seconds) {
        StatService.setLogSenderDelayed(seconds);
    }

    @UniJSMethod
    public void setSessionTimeOut(int seconds) {
        StatService.setSessionTimeOut(seconds);
    }

    @UniJSMethod
    public void setDebugOn(boolean on) {
        StatService.setDebugOn(on);
    }

    @UniJSMethod
    public void enableDeviceMac(boolean enable) {
        StatService.enableDeviceMac(mUniSDKInstance.getContext(), enable);
    }

    @UniJSMethod
    public void setForTv(boolean isTv) {
        StatService.setForTv(mUniSDKInstance.getContext(), isTv);
    }

    @UniJSMethod
    public void setUserId(String userId) {
        StatService.setUserId(mUniSDKInstance.getContext(), userId);
    }

    /**
     * The index selects a push platform by its position in the PushPlatform enum. Any index
     * outside 0..length-1 falls back to BAIDUYUN.
     */
    @UniJSMethod
    public void setPushId(int index, String pushId) {
        MtjConfig.PushPlatform platform = MtjConfig.PushPlatform.BAIDUYUN;
        MtjConfig.PushPlatform[] pushPlatforms = MtjConfig.PushPlatform.values();
        // With N enum constants, index 0 picks values()[0], while an index of -1 or N keeps the
        // BAIDUYUN default instead of throwing.
        if (0 <= index && index < pushPlatforms.length) {
            platform = pushPlatforms[index];
        }
        StatService.setPushId(mUniSDKInstance.getContext(), platform, pushId);
    }

    @UniJSMethod
    public void setUserProperty(Map<String, String> kvs) {
        StatService.setUserProperty(mUniSDKInstance.getContext(), kvs);
    }

    @UniJSMethod
    public void browseMode(boolean enable) {
        StatService.browseMode(enable);
    }

    @UniJSMethod
    public void autoTrace(boolean activityTransfer, boolean serviceInteract) {
        StatService.autoTrace(mUniSDKInstance.getContext(), activityTransfer, serviceInteract);
    }

    @UniJSMethod
    public void onEvent(String id, String label, int acc, Map<String, String> kvs) {
        StatService.onEvent(mUniSDKInstance.getContext(), id, label, acc, kvs);
    }

    @UniJSMethod
    public void onEventDuration(String id, String label, long duration, Map<String, String> kvs) {
        StatService.onEventDuration(mUniSDKInstance.getContext(), id, label, duration, kvs);
    }

    @UniJSMethod
    public void onEventStart(String id, String label) {
        StatService.onEventStart(mUniSDKInstance.getContext(), id, label);
    }

    @UniJSMethod
    public void onEventEnd(String id, String label, Map<String, String> kvs) {
        StatService.onEventEnd(mUniSDKInstance.getContext(), id, label, kvs);
    }

    /**
     * StatService.onResume takes an Activity, so the call is skipped silently when the instance
     * context is some other kind of Context.
     */
    @UniJSMethod
    public void onResume() {
        if (mUniSDKInstance.getContext() instanceof Activity) {
            StatService.onResume((Activity) mUniSDKInstance.getContext());
        }
    }

    /**
     * Uses the same Activity check as onResume; with a non-Activity context this method does
     * nothing.
     */
    @UniJSMethod
    public void onPause() {
        if (mUniSDKInstance.getContext() instanceof Activity) {
            StatService.onPause((Activity) mUniSDKInstance.getContext());
        }
    }

    /**
     * The page name is forwarded with the instance context; onPageEnd reports the end for a name
     * in the same way.
     */
    @UniJSMethod
    public void onPageStart(String PageName) {
        StatService.onPageStart(mUniSDKInstance.getContext(), PageName);
    }

    @UniJSMethod
    public void onPageEnd(String PageName) {
        StatService.onPageEnd(mUniSDKInstance.getContext(), PageName);
    }

}
