/*
 * Loads the first plugin declared in the dcloud_uniplugins.json asset and drives it by reflection.
 * start() must come first: it runs the declared hook's onCreate on the Application, creates the
 * module and points its instance at a context. call() takes a JSON array, name first, and invokes
 * the matching @UniJSMethod method with the rest; run() replays a file of such arrays.
 */
package com.velrotor.baidumtj;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/** Plays the uni-app host: see README. */
@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    /** Binds the registered module to the context or, for null, to a started Activity. */
    static UniModule start(Context context) throws Exception {
        var application = RuntimeEnvironment.getApplication();
        // Both named classes need a public no-argument constructor.
        var plugin = new JSONObject(new String(application.getAssets().open("dcloud_uniplugins.json").readAllBytes()))
                .getJSONArray("nativePlugins").getJSONObject(0);
        ((UniAppHookProxy) Class.forName(plugin.getString("hooksClass")).newInstance()).onCreate(application);
        var module = (UniModule) Class.forName(plugin.getJSONArray("plugins").getJSONObject(0).getString("class"))
                .newInstance();
        var page = context != null ? context : Robolectric.buildActivity(Activity.class).setup().get();
        // UniSDKInstance's one method is getContext, so this lambda serves as the instance.
        module.mUniSDKInstance = () -> page;
        return module;
    }

    static Object call(UniModule module, JSONArray call) throws Exception {
        // The lookup below still runs for the name wait, giving null unless an annotated method
        // has that name.
        if (call.get(0).equals("wait")) {
            SystemClock.sleep(call.getLong(1));
        }
        var args = new Object[call.length() - 1];
        for (int i = 0; i < args.length; i++) {
            args[i] = call.isNull(i + 1) ? null : call.get(i + 1);
            // Values become strings via optString: a nested 2 arrives as the text 2.
            if (args[i] instanceof JSONObject object) {
                var map = new HashMap<String, String>();
                object.keys().forEachRemaining(key -> map.put(key, object.optString(key)));
                args[i] = map;
            }
        }
        // An unmatched name gives null, as does a void method; a wrong argument count or type
        // makes invoke throw.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(call.get(0)) && method.isAnnotationPresent(UniJSMethod.class)) {
                return method.invoke(module, args);
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        var module = start(null);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            System.out.println(line + " -> " + call(module, new JSONArray(line)));
        }
    }
}
