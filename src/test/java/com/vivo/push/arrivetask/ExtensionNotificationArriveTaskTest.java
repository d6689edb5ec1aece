/*
 * Runs ExtensionNotificationArriveTask synchronously on commands signed with a fresh RSA key. It
 * reads three static records: PushTask.reported for failure codes, PushManager.sent for arrive
 * reports and CommandSender.sent for acks to the core. Dispatch is awaited on ExecutorHolder and
 * the timeout is driven by idling the main looper, so each test controls both sides of the race.
 */
package com.vivo.push.arrivetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.command.ArriveReportCommand;
import com.vivo.push.command.ReceiveNotificationCommand;
import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.model.RemoteNotificationInfo;
import com.vivo.push.restructure.PushRuntime;
import com.vivo.push.sdk.IPushExtensionService;
import com.vivo.push.sender.CommandSender;
import com.vivo.push.util.ExecutorHolder;
import com.vivo.push.util.NetworkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExtensionNotificationArriveTaskTest {
    /**
     * Its content text, original, is what a timeout acks; shown is what a prompt callback returns.
     */
    private final RemoteNotificationInfo info = new RemoteNotificationInfo(new RemoteNotificationContent("Sale", "original"));
    private final RemoteNotificationContent shown = new RemoteNotificationContent("Sale", "shown");
    /**
     * A new pair per test: command() signs with the private half, and NetworkUtils gets the public
     * half.
     */
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        // These records are static and would otherwise carry results from one test into the next.
        PushTask.reported.clear();
        PushManager.sent.clear();
        CommandSender.sent.clear();
        // Verification starts off; the tests that check signatures turn it on.
        PushManager.getInstance().setNeedsVerification(false);
        PushRuntime.getInstance().getAppConfig().setCorePackageName("com.push.core");
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        NetworkUtils.setVerifyKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
    }

    @Test
    public void arrivalIsReportedDispatchedAndAckedOnce() throws Exception {
        PushManager.getInstance().setNeedsVerification(true);
        ReceiveNotificationCommand command = command(info, "payload");
        List<RemoteNotificationInfo> asked = new ArrayList<>();
        run(command, given -> {
            asked.add(given);
            return shown;
        });
        // The callback runs on the executor, so its ack is only there once the queue has drained.
        awaitExecutor();
        assertEquals("42", ((ArriveReportCommand) PushManager.sent.get(0)).getMessageId());
        assertEquals(List.of(info), asked);
        assertEquals("shown", onlyAck().getText());
        // Idling past the timeout adds no second ack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("shown", onlyAck().getText());
        assertTrue(PushTask.reported.isEmpty());
    }

    @Test
    public void timeoutAcksTheOriginalContentOnce() throws Exception {
        // The callback blocks on join; orTimeout bounds that wait to 5 seconds if the test never
        // completes it.
        CompletableFuture<RemoteNotificationContent> late = new CompletableFuture<RemoteNotificationContent>()
                .orTimeout(5, TimeUnit.SECONDS);
        run(command(info, "payload"), given -> late.join());
        // Nothing is sent at 3999 ms and the ack comes at 4000 ms, though the command carries 5
        // timeout seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertTrue(CommandSender.sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("original", onlyAck().getText());
        // Releasing the blocked callback lets its dispatch ack run, yet the core keeps only the
        // original one.
        late.complete(shown);
        awaitExecutor();
        assertEquals("original", onlyAck().getText());
    }

    @Test
    public void failuresReportTheirCodes() throws Exception {
        // A null callback reports 2814 and sends no arrive report.
        run(command(info, "payload"), null);
        assertEquals(List.of(2814), PushTask.reported);
        assertTrue(PushManager.sent.isEmpty());

        PushManager.getInstance().setNeedsVerification(true);
        // The signature covers other payload, but the content is swapped to payload, so the run
        // reports 1021. The arrive report, first in PushManager.sent, is still sent.
        ReceiveNotificationCommand forged = command(info, "other payload");
        forged.setContent("payload");
        run(forged, given -> shown);
        assertEquals(List.of(2814, 1021), PushTask.reported);
        assertEquals("42", ((ArriveReportCommand) PushManager.sent.get(0)).getMessageId());

        // A verified command without notification info reports 2815 and, as the count below shows,
        // also sends an arrive report.
        run(command(null, "payload"), given -> shown);
        assertEquals(List.of(2814, 1021, 2815), PushTask.reported);
        // A null command reports nothing and sends nothing.
        run(null, given -> shown);
        assertEquals(List.of(2814, 1021, 2815), PushTask.reported);
        assertEquals(2, PushManager.sent.size());
        awaitExecutor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // None of these failing runs acks the core, even after the timeout.
        assertTrue(CommandSender.sent.isEmpty());
    }

    /**
     * Signs signed with SHA256withRSA and stores it as the content, so content and signature agree
     * unless a caller replaces the content afterwards. Id 42, arrive time 1000 and 5 timeout
     * seconds are fixed.
     */
    private ReceiveNotificationCommand command(RemoteNotificationInfo notificationInfo, String signed) throws Exception {
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(signed.getBytes(StandardCharsets.UTF_8));
        ReceiveNotificationCommand command = new ReceiveNotificationCommand();
        command.setMessageId(42);
        command.setArriveTime(1000);
        command.setTimeoutSeconds(5);
        command.setContent(signed);
        command.setSignature(Base64.getEncoder().encodeToString(signer.sign()));
        command.setNotificationInfo(notificationInfo);
        return command;
    }

    /**
     * Builds a new task per call, sets its context directly and runs it on the test thread.
     */
    private static void run(PushCommand command, IPushExtensionService service) {
        ExtensionNotificationArriveTask task = new ExtensionNotificationArriveTask(command);
        task.context = RuntimeEnvironment.getApplication();
        task.setCallback(service);
        task.run();
    }

    // The executor runs in order on one thread: once this no-op has run, so has all work before it.
    private static void awaitExecutor() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        ExecutorHolder.getInstance().execute(done);
        // Bounded so that a stuck executor fails the test instead of hanging it.
        done.get(5, TimeUnit.SECONDS);
    }

    /**
     * Asserts exactly one ack, sent to com.push.core with the command's id and arrive time, and
     * returns its content.
     */
    private static RemoteNotificationContent onlyAck() {
        assertEquals(1, CommandSender.sent.size());
        assertEquals("com.push.core", CommandSender.sent.get(0).packageName());
        ReceiveNotificationCommand ack = (ReceiveNotificationCommand) CommandSender.sent.get(0).command();
        assertEquals(42, ack.getMessageId());
        assertEquals(1000, ack.getArriveTime());
        return ack.getNotificationContent();
    }
}
