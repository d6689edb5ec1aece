// Stand-in for the vivo push SDK (no registry serves it here): a notification as the push core sent it.
package com.vivo.push.model;

public class RemoteNotificationInfo {
    private final RemoteNotificationContent content;

    public RemoteNotificationInfo(RemoteNotificationContent content) {
        this.content = content;
    }

    /** The original content. */
    public RemoteNotificationContent getContent() {
        return content;
    }
}
