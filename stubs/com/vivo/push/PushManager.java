// Stand-in for the vivo push SDK (no registry serves it here): records the commands sent to the
// phone's push core; the host side sets whether messages need verification.
package com.vivo.push;

import java.util.ArrayList;
import java.util.List;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    public static final List<PushCommand> sent = new ArrayList<>();
    private boolean needsVerification;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void sendCommand(PushCommand command) {
        sent.add(command);
    }

    public boolean needsVerification() {
        return needsVerification;
    }

    public void setNeedsVerification(boolean needsVerification) {
        this.needsVerification = needsVerification;
    }
}
