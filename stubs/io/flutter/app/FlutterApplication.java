// Stand-in for the Flutter engine (not served here): the app's Application base class.
package io.flutter.app;

import android.app.Application;

/**
 * Empty here, whereas Flutter's own FlutterApplication starts its loader in onCreate.
 */
public class FlutterApplication extends Application {
}
