// Stand-in for the Flutter engine (not served here): holds the Dart side (its messenger) and the
// registry that attaches plugins to it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext());
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public class PluginRegistry {
        private final Context applicationContext;

        PluginRegistry(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        /**
         * There is no duplicate check, so a plugin added twice is attached twice; Flutter skips a
         * plugin whose class is already registered.
         */
        public void add(FlutterPlugin plugin) {
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, dartExecutor));
        }
    }
}
