// Stand-in for the vivo push SDK (no registry serves it here): the base of a task run on a command;
// records the result codes it reports to the phone's push core.
package com.vivo.push.arrivetask;

import android.content.Context;

import com.vivo.push.PushCommand;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public abstract class PushTask implements Runnable {
    public static final List<Integer> reported = new ArrayList<>();
    protected Context context;
    private final PushCommand command;

    protected PushTask(PushCommand command) {
        this.command = command;
    }

    @Override
    public void run() {
        handle(command);
    }

    protected abstract void handle(PushCommand command);

    protected void reportResult(int code) {
        reported.add(code);
    }

    /** Checks a Base64 SHA256withRSA signature of the content with a Base64 X.509 RSA public key. */
    protected boolean verify(String key, String content, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
            verifier.update(content.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }
}
