// Stand-in for the vivo push SDK (no registry serves it here): records each command sent to a package.
package com.vivo.push.sender;

import android.content.Context;

import com.vivo.push.PushCommand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommandSender {
    public static final List<Sent> sent = new CopyOnWriteArrayList<>();

    public static void send(Context context, String packageName, PushCommand command) {
        sent.add(new Sent(packageName, command));
    }

    public record Sent(String packageName, PushCommand command) {
    }
}
