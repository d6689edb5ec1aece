// Stand-in for the vivo push SDK (no registry serves it here): what a notification shows.
package com.vivo.push.model;

public class RemoteNotificationContent {
    private final String title;
    private final String text;

    public RemoteNotificationContent(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
