/*
 * Hosts the Flutter UI; onCreate only calls FlutterActivity's own onCreate and adds no setup of
 * its own.
 */
package com.mall.trading

import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
