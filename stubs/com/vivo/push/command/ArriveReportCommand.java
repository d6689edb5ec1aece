// Stand-in for the vivo push SDK (no registry serves it here): reports a message's arrival.
package com.vivo.push.command;

import com.vivo.push.PushCommand;

public class ArriveReportCommand extends PushCommand {
    private final String messageId;

    public ArriveReportCommand(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
