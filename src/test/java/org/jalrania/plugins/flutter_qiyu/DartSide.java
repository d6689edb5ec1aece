/*
 * Shared by the permission and order tests to reach an open chat the way Dart would.
 */
package org.jalrania.plugins.flutter_qiyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.qiyukf.unicorn.api.ChatActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the Dart side for the tests: registers the app and opens the chat, failing on any other answer than success. */
public final class DartSide {
    public static ChatActivity openChat(BinaryMessenger dart) {
        MethodChannel.Result ok = new MethodChannel.Result() {
            public void success(Object result) {}
            public void error(String code, String message, Object details) { fail(message); }
            public void notImplemented() { fail(); }
        };
        // appName is sent as Dart does, though the plugin reads only appKey.
        dart.invokeFromDart("flutter_qiyu", "registerApp", Map.of("appKey", "key", "appName", "商城"), ok);
        // Must follow registerApp, or the plugin's UNREGISTERED error fails the test.
        dart.invokeFromDart("flutter_qiyu", "openServiceWindow", Map.of("title", "客服"), ok);
        // Robolectric only records the started intent; building ChatActivity from it and calling
        // setup drives the chat to resumed.
        return Robolectric.buildActivity(ChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
