/*
 * Holds the same three values as the dispatch runnable but never asks the callback, so it can
 * answer while that call still blocks. The tests fire it by idling the main looper and expect
 * exactly one ack, whichever runnable acks first.
 */
package com.vivo.push.arrivetask;

import com.vivo.push.command.ReceiveNotificationCommand;
import com.vivo.push.model.RemoteNotificationInfo;

// Acks the core with the notification's original content when the service has not answered in time.
final class NotificationTimeoutRunnable implements Runnable {
    private final ExtensionNotificationArriveTask task;
    private final ReceiveNotificationCommand receiveCommand;
    private final RemoteNotificationInfo notificationInfo;

    NotificationTimeoutRunnable(ExtensionNotificationArriveTask task, ReceiveNotificationCommand receiveCommand,
                                RemoteNotificationInfo notificationInfo) {
        this.task = task;
        this.receiveCommand = receiveCommand;
        this.notificationInfo = notificationInfo;
    }

    @Override
    public void run() {
        // Acks the arrived content unchanged.
        ExtensionNotificationArriveTask.ackToCore(task, receiveCommand, notificationInfo.getContent());
    }
}
