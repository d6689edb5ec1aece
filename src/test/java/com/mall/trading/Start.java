/*
 * A main method rather than a test. It runs start through JUnit so that the Robolectric runner
 * sets up the application and activity, then prints each step and exits with the outcome.
 */
package com.mall.trading;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import org.jalrania.plugins.flutter_qiyu.FlutterQiyuPlugin;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: Robolectric creates MyApp and MainActivity from
 * the manifest, and this prints what came up. Run by the README's start command, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Request.method uses the class's RunWith runner; calling start() directly would skip the
        // Robolectric environment.
        Result result = new JUnitCore().run(Request.method(Start.class, "start"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit code is 0 only when start passed; failure traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // Reads UMConfigure's static sAppkey and sChannel as they stand after application
        // start-up.
        System.out.println("Umeng pre-initialised with key \"" + UMConfigure.sAppkey + "\" and channel \""
                + UMConfigure.sChannel + "\" (an unlisted package gets the key \"\")");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without a Dart handler, the hello call below would print nothing.
        activity.getFlutterEngine().getDartExecutor().setDartHandler("flutter_qiyu",
                (call, result) -> System.out.println("Dart got \"" + call.method + "\" on channel flutter_qiyu"));
        // True once the decor view is attached and visible.
        System.out.println("MainActivity resumed: " + activity.getWindow().getDecorView().isShown());
        FlutterQiyuPlugin.getChannel().invokeMethod("hello", null);
    }
}
