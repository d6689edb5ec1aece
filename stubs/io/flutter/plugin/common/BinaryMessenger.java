// Stand-in for the Flutter engine (not served here): the Dart side of an engine's channels. Per
// channel name it keeps the platform's handler and Dart's; values pass as Java objects, no codec.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
    final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    /** Sets what Dart answers to the platform's calls on a channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Makes a call as Dart: it reaches the platform's handler of the channel, if one is set. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        dispatch(platformHandlers.get(channel), method, arguments, result);
    }

    static void dispatch(MethodChannel.MethodCallHandler handler, String method, Object arguments,
                         MethodChannel.Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs at once on the caller's thread, where Flutter delivers the call
            // asynchronously through the engine.
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
