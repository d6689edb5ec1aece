/*
 * Handles an incoming notification command for an extension service: it reports arrival to the
 * push manager, checks the signature when verification is required, then hands the notification to
 * a dispatch runnable on the shared executor and schedules a delayed timeout runnable. Each early
 * exit ends with a numeric result code through reportResult. ackToCore builds an acknowledgement
 * command and sends it to the core package, and the acked flag makes later calls only log.
 */
package com.vivo.push.arrivetask;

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
import com.vivo.push.util.LogUtil;
import com.vivo.push.util.NetworkUtils;
import com.vivo.push.util.TaskScheduler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtensionNotificationArriveTask extends PushTask {
    /**
     * Id returned by the scheduler for the timeout runnable; it stays -1 until handle reaches the
     * scheduling step.
     */
    int taskId = -1;
    /**
     * Must be set through setCallback before handle runs, or handle stops with result 2814 and
     * sends nothing.
     */
    IPushExtensionService callback;
    /**
     * Starts false and is set by the first ackToCore call that gets past its check.
     */
    AtomicBoolean acked = new AtomicBoolean(false);

    ExtensionNotificationArriveTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    public final void setCallback(IPushExtensionService callback) {
        this.callback = callback;
    }

    @Override
    protected final void handle(PushCommand pushCommand) {
        // Order of exits: missing callback gives 2814, failed verification 1021, missing
        // notification info 2815.
        if (pushCommand == null) {
            LogUtil.error("OnExtensionNotificationArriveTask", "pushCommand is null");
            return;
        }
        // Any command of another type throws ClassCastException here.
        ReceiveNotificationCommand receiveCommand = (ReceiveNotificationCommand) pushCommand;
        if (this.callback == null) {
            LogUtil.error("OnExtensionNotificationArriveTask", "mPushExtensionCallback is null");
            super.reportResult(2814);
            return;
        }
        // The arrival report goes out before verification, so it is sent even when the signature
        // check then fails.
        ArriveReportCommand arriveReportCommand = new ArriveReportCommand(String.valueOf(receiveCommand.getMessageId()));
        PushManager.getInstance().sendCommand(arriveReportCommand);
        if (PushManager.getInstance().needsVerification()
                && !verify(NetworkUtils.getVerifyKey(this.context), receiveCommand.getContent(), receiveCommand.getSignature())) {
            super.reportResult(1021);
            return;
        }

        RemoteNotificationInfo notificationInfo = receiveCommand.getNotificationInfo();
        if (notificationInfo == null) {
            super.reportResult(2815);
            return;
        }

        // Dispatch and timeout share this task and the same command and info objects.
        ExecutorHolder.getInstance().execute(new NotificationDispatchRunnable(this, receiveCommand, notificationInfo));

        // The delay is one second short of the command timeout: a timeout of 10 seconds gives (10
        // - 1) * 1000 = 9000 ms.
        this.taskId = TaskScheduler.getInstance().schedule(
                new NotificationTimeoutRunnable(this, receiveCommand, notificationInfo),
                (receiveCommand.getTimeoutSeconds() - 1) * 1000L);
        LogUtil.info("OnExtensionNotificationArriveTask", "dispatch to service:" + receiveCommand.getMessageId()
                + " arriveTime" + receiveCommand.getArriveTime() + " taskId:" + this.taskId);
    }

    // Acknowledges the notification to the push core only once.
    static void ackToCore(ExtensionNotificationArriveTask task, ReceiveNotificationCommand receiveCommand,
                          RemoteNotificationContent content) {
        // When the flag is already set, no second acknowledgement command is built or sent.
        if (task.acked.get()) {
            LogUtil.info("OnExtensionNotificationArriveTask", "already ack to core");
            return;
        }
        task.acked.set(true);
        ReceiveNotificationCommand ackCommand = new ReceiveNotificationCommand();
        ackCommand.setNotificationContent(content);
        ackCommand.setMessageId(receiveCommand.getMessageId());
        ackCommand.setArriveTime(receiveCommand.getArriveTime());
        // The ack time is taken at send time, while the arrive time is copied from the received
        // command.
        ackCommand.setAckTime(System.currentTimeMillis());
        String corePackageName = PushRuntime.getInstance().getAppConfig().getCorePackageName();
        CommandSender.send(task.context, corePackageName, ackCommand);
    }
}
