/*
 * Carries the task, command and notification so the extension callback can be asked on another
 * thread. The tests wait on ExecutorHolder before checking its ack, and if the timeout ack came
 * first, that one stays the only ack the core receives.
 */
package com.vivo.push.arrivetask;

import com.vivo.push.command.ReceiveNotificationCommand;
import com.vivo.push.model.RemoteNotificationInfo;

// Asks the extension service for the content to show and acks the core with it.
final class NotificationDispatchRunnable implements Runnable {
    private final ExtensionNotificationArriveTask task;
    private final ReceiveNotificationCommand receiveCommand;
    private final RemoteNotificationInfo notificationInfo;

    NotificationDispatchRunnable(ExtensionNotificationArriveTask task, ReceiveNotificationCommand receiveCommand,
                                 RemoteNotificationInfo notificationInfo) {
        this.task = task;
        this.receiveCommand = receiveCommand;
        this.notificationInfo = notificationInfo;
    }

    @Override
    public void run() {
        // Blocks for as long as contentToShow takes, and reads task.callback only when it runs.
        ExtensionNotificationArriveTask.ackToCore(task, receiveCommand, task.callback.contentToShow(notificationInfo));
    }
}
