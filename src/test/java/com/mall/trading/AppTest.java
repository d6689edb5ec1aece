/*
 * Covers MyApp's start-up Umeng setup and its package-to-key lookup. It also checks that
 * MainActivity's engine carries the flutter_qiyu channel in both directions.
 */
package com.mall.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.umeng.commonsdk.utils.UMUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.jalrania.plugins.flutter_qiyu.FlutterQiyuPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartPreInitialisesUmengWithThePackagesKey() {
        // Robolectric builds the manifest's application class before each test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MyApp app = new MyApp();
        // attachBaseContext is protected, so reflection attaches a base context that reports the
        // DEEP package; onCreate then picks its key from that name.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, named(RuntimeEnvironment.getApplication(), app.getDEEP())));
        app.onCreate();
        // Both values are read back through Umeng's own utilities rather than from MyApp.
        assertEquals(app.getDEEP_UMENG_APP_KEY(), UMUtils.getAppkey(app));
        assertEquals("main", UMUtils.getChannel(app));
    }

    @Test
    public void appKeyFollowsThePackageName() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The test application's own package name gets the empty key.
        assertEquals("", app.getAppkey(app));
        assertEquals(app.getPALM_UMENG_APP_KEY(), app.getAppkey(named(app, app.getPALM())));
        assertEquals(app.getDEEP_UMENG_APP_KEY(), app.getAppkey(named(app, app.getDEEP())));
        // The match is exact: adding a .debug suffix already loses the key.
        assertEquals("", app.getAppkey(named(app, app.getDEEP() + ".debug")));
    }

    /**
     * Overrides only getPackageName; every other call goes to app.
     */
    private static ContextWrapper named(Context app, String packageName) {
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void mainScreenRegistersThePluginOnItsEngine() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor();
        List<String> calls = new ArrayList<>();
        // Records each method the Android side sends to Dart on this channel, and answers none of
        // them.
        dart.setDartHandler("flutter_qiyu", (call, result) -> calls.add(call.method));
        // The check comes right after the call, so delivery has completed before invokeMethod
        // returns.
        FlutterQiyuPlugin.getChannel().invokeMethod("ping", null);
        assertEquals(List.of("ping"), calls);
        // Sent before any registerApp, so the plugin answers with the UNREGISTERED error, whose
        // code is recorded.
        dart.invokeFromDart("flutter_qiyu", "openServiceWindow", null, new MethodChannel.Result() {
            public void success(Object value) {
            }

            public void error(String code, String message, Object details) {
                calls.add(code);
            }

            public void notImplemented() {
            }
        });
        assertEquals(List.of("ping", "UNREGISTERED"), calls);
    }
}
