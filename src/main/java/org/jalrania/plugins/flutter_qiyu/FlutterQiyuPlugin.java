/*
 * Until registerApp has run, options stays null and openServiceWindow answers with the
 * UNREGISTERED error instead of opening the chat. The appKey argument goes straight to
 * Unicorn.config, together with options that hold the order-action provider and a permission-event
 * factory. The channel is static and is replaced on each attach, so getChannel serves whichever
 * engine attached last.
 */
package org.jalrania.plugins.flutter_qiyu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.event.UnicornEventBase;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the "flutter_qiyu" channel when attached to the engine and keeps it for the order lists,
 * which ask Dart for their rows through getChannel(). Dart configures Qiyu with registerApp, whose
 * options put the order action into the chat and answer the SDK's permission requests, and opens
 * the chat with openServiceWindow.
 */
public class FlutterQiyuPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Null before the first attach; detaching clears only its handler, so it keeps pointing at the
     * old channel.
     */
    private static MethodChannel channel;
    private Context context;
    /**
     * Set only after Unicorn.config returns, and read only as the registered check in
     * onMethodCall.
     */
    private YSFOptions options;

    public static MethodChannel getChannel() {
        return channel;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        // Dart must use this exact channel name.
        channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_qiyu");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "registerApp":
                // Only appKey is read; other arguments, such as the appName the tests send, are
                // ignored.
                registerApp(call.argument("appKey"));
                result.success(null);
                break;
            case "openServiceWindow":
                if (options == null) {
                    result.error("UNREGISTERED", "registerApp has not been called", null);
                    break;
                }
                String title = call.argument("title");
                // The title serves both as the window title and as the second ConsultSource
                // argument.
                Unicorn.openServiceActivity(context, title, new ConsultSource(null, title, null));
                result.success(null);
                break;
            default:
                // Any other method, for example closeServiceWindow, gets notImplemented.
                result.notImplemented();
        }
    }

    /**
     * Every call builds a new YSFOptions and configures Unicorn again.
     */
    private void registerApp(String appKey) {
        YSFOptions ysfOptions = new YSFOptions();
        ysfOptions.inputPanelOptions = new YSFOptions.InputPanelOptions();
        ysfOptions.inputPanelOptions.actionPanelOptions = new YSFOptions.ActionPanelOptions();
        // Runs each time the SDK asks, and returns a fresh single-item list.
        ysfOptions.inputPanelOptions.actionPanelOptions.actionListProvider = () -> {
            List<BaseAction> actions = new ArrayList<>();
            actions.add(new SendProductAction(R.drawable.icon_action_order, R.string.action_product));
            return actions;
        };
        ysfOptions.sdkEvents = new YSFOptions.SDKEvents();
        // Only REQUEST_PERMISSION gets a handler, a new one per call built on the application
        // context; every other event type gets null.
        ysfOptions.sdkEvents.eventProcessFactory = eventType ->
                eventType == UnicornEventBase.REQUEST_PERMISSION ? new UniRequestPermissionEvent(context) : null;
        Unicorn.config(context, appKey, ysfOptions);
        options = ysfOptions;
    }
}
