// Stand-in for the vivo push SDK (no registry serves it here): a notification from the push core,
// and the ack sent back to it.
package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.model.RemoteNotificationInfo;

public class ReceiveNotificationCommand extends PushCommand {
    private long messageId;
    private long arriveTime;
    private long ackTime;
    private int timeoutSeconds;
    private String content;
    private String signature;
    private RemoteNotificationInfo notificationInfo;
    private RemoteNotificationContent notificationContent;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setAckTime(long ackTime) {
        this.ackTime = ackTime;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /** The signed payload. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public RemoteNotificationInfo getNotificationInfo() {
        return notificationInfo;
    }

    public void setNotificationInfo(RemoteNotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    public RemoteNotificationContent getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(RemoteNotificationContent notificationContent) {
        this.notificationContent = notificationContent;
    }
}
