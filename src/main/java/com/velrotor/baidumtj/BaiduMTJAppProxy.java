/*
 * Hooks into uni-app application and subprocess creation but does nothing in either callback.
 */
package com.velrotor.baidumtj;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class BaiduMTJAppProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
