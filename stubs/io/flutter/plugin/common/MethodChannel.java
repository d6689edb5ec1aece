// Stand-in for the Flutter engine (not served here): a named channel between the platform and Dart.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.platformHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Reaches Dart's handler of this channel; without one, Dart answers notImplemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        // Dart's handler runs synchronously here, so the callback can fire before invokeMethod
        // returns; Flutter replies asynchronously.
        BinaryMessenger.dispatch(messenger.dartHandlers.get(name), method, arguments, callback != null ? callback : new Result() {
            public void success(Object result) {
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            public void notImplemented() {
            }
        });
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
