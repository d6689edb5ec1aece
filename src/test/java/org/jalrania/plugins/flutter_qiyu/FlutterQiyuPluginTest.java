/*
 * Drives the plugin from the Dart side of MainActivity's engine and checks every reply in order.
 * It then opens the chat the plugin requested and finds the order action there.
 */
package org.jalrania.plugins.flutter_qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.mall.trading.MainActivity;
import com.qiyukf.unicorn.api.ChatActivity;
import com.qiyukf.unicorn.api.customization.action.BaseAction;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterQiyuPluginTest {
    /**
     * Each reply as text, in the order the plugin gave them.
     */
    private final List<String> answers = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        public void success(Object value) {
            answers.add("success");
        }

        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Test
    public void dartRegistersTheAppAndOpensTheChatWithTheOrderAction() {
        // Uses the real main screen, so the plugin is attached to its engine.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BinaryMessenger dart = main.getFlutterEngine().getDartExecutor();
        dart.invokeFromDart("flutter_qiyu", "openServiceWindow", Map.of("title", "客服"), result);
        // The unregistered call started nothing.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        dart.invokeFromDart("flutter_qiyu", "registerApp", Map.of("appKey", "key", "appName", "app"), result);
        dart.invokeFromDart("flutter_qiyu", "openServiceWindow", Map.of("title", "客服"), result);
        // An unknown method name gets notImplemented.
        dart.invokeFromDart("flutter_qiyu", "closeServiceWindow", null, result);
        assertEquals(List.of("error UNREGISTERED", "success", "success", "notImplemented"), answers);

        // The only started intent is the one from the successful openServiceWindow.
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ViewGroup screen = chat.findViewById(android.R.id.content);
        // The test expects the second child of the content view's first child to be the order
        // button.
        Button order = (Button) ((ViewGroup) screen.getChildAt(0)).getChildAt(1);
        assertEquals("订单", order.getText().toString());
        // The action is kept as the button's tag, and it was given this chat as its activity.
        assertEquals(SendProductAction.class, order.getTag().getClass());
        assertSame(chat, ((BaseAction) order.getTag()).getActivity());
    }
}
