/*
 * Opens a real chat through DartSide, takes the permission handler from the options registerApp
 * set, and feeds it requests. Each request either reaches passed at once, or waits behind a
 * PermissonPopWindow and the system prompt that answer() settles.
 */
package org.jalrania.plugins.flutter_qiyu;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.mall.trading.MainActivity;
import com.qiyukf.unicorn.api.ChatActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.*;

/** The SDK's permission request, answered by the handler the plugin registered, on the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class UniRequestPermissionEventTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries the handler let through; an entry missing here was held back.
     */
    private final List<Object> passed = new ArrayList<>();
    private ChatActivity chat;
    private UnicornEventBase<RequestPermissionEventEntry> handler;

    @Before
    public void openChatAsDart() {
        chat = DartSide.openChat(Robolectric.setupActivity(MainActivity.class).getFlutterEngine().getDartExecutor());
        // The same factory the plugin built, asked for the one event type it handles.
        handler = Unicorn.getOptions().sdkEvents.eventProcessFactory.eventOf(UnicornEventBase.REQUEST_PERMISSION);
    }

    /**
     * Sends one request for scene with these permissions from context, then idles the main looper
     * so anything posted runs.
     */
    private RequestPermissionEventEntry ask(Context context, int scene, String... permissions) {
        RequestPermissionEventEntry entry = new RequestPermissionEventEntry(scene, List.of(permissions));
        handler.onEvent(entry, context, passed::add);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /**
     * Checks that the last system prompt asked for exactly these permissions, then answers all of
     * them with result.
     */
    private void answer(int result, String... permissions) {
        PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        chat.onRequestPermissionsResult(request.requestCode, permissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires the newest dialog to be a showing PermissonPopWindow with this title and content.
     */
    private static PermissonPopWindow popup(String title, String content) {
        PermissonPopWindow popup = (PermissonPopWindow) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(title, ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals(content, ((TextView) popup.findViewById(R.id.content)).getText().toString());
        return popup;
    }

    @Test
    public void passesWithoutAskingWhenHeldOrNotOnAFragmentActivity() {
        shadowOf(app).grantPermissions(CAMERA);
        // CAMERA is already held, so scene 7 passes at once; the application context is no
        // activity, so even an ungranted RECORD_AUDIO passes without a prompt.
        RequestPermissionEventEntry held = ask(chat, 7, CAMERA), noActivity = ask(app, 8, RECORD_AUDIO);
        assertEquals(List.of(held, noActivity), passed);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(chat).getLastRequestedPermission());
    }

    @Test
    public void grantedRequestPassesAndClosesTheExplanation() {
        // Scene 8 with RECORD_AUDIO shows the record texts in a popup at the top of the screen.
        RequestPermissionEventEntry entry = ask(chat, 8, RECORD_AUDIO);
        PermissonPopWindow popup = popup(UniRequestPermissionEvent.RECORD_TITLE, UniRequestPermissionEvent.RECORD_CONTENT);
        assertEquals(Gravity.TOP, popup.getWindow().getAttributes().gravity);
        // setTitleContent replaces both shown texts.
        popup.setTitleContent("标题", "内容");
        popup("标题", "内容");
        // The entry is held until the system prompt is answered.
        assertTrue(passed.isEmpty());
        answer(PERMISSION_GRANTED, RECORD_AUDIO);
        assertEquals(List.of(entry), passed);
        assertFalse(popup.isShowing());
    }

    @Test
    public void deniedRequestClosesTheExplanationAndNamesThePermissions() {
        // Scene 6 with both storage permissions shows the storage texts.
        ask(chat, 6, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        PermissonPopWindow popup = popup(UniRequestPermissionEvent.EXTERNAL_STORAGE_TITLE,
                UniRequestPermissionEvent.EXTERNAL_STORAGE_CONTENT);
        answer(PERMISSION_DENIED, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        assertFalse(popup.isShowing());
        // A denial closes the popup, passes nothing and shows this toast instead.
        assertTrue(passed.isEmpty());
        assertEquals("您没有存储相关权限!请前往系统设置中打开相应权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterRequestExplainsItsOwnSceneOnItsOwnScreen() {
        ask(chat, 8, RECORD_AUDIO);
        answer(PERMISSION_GRANTED, RECORD_AUDIO);
        // The first chat is gone; the next request comes from a new ChatActivity.
        chat.finish();
        chat = Robolectric.setupActivity(ChatActivity.class);
        ask(chat, 7, CAMERA);
        PermissonPopWindow popup = popup(UniRequestPermissionEvent.CAMERA_TITLE, UniRequestPermissionEvent.CAMERA_CONTENT);
        // The popup's context wraps the new chat, not the finished one.
        assertSame(chat, ((ContextWrapper) popup.getContext()).getBaseContext());
    }

    @Test
    public void sceneWithoutTextAsksWithoutExplanation() {
        // Scene 2 has no texts: no popup appears, but the system prompt is still shown and
        // granting passes the entry.
        RequestPermissionEventEntry entry = ask(chat, 2, CAMERA);
        assertNull(ShadowDialog.getLatestDialog());
        answer(PERMISSION_GRANTED, CAMERA);
        assertEquals(List.of(entry), passed);
    }
}
