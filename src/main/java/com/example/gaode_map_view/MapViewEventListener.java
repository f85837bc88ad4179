/*
 * Callbacks that MapPlatformView raises toward its owner. onMethodCall matches the channel handler
 * signature, so one method in MapControl satisfies both.
 */
package com.example.gaode_map_view;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

interface MapViewEventListener {
    void onLocationChanged(double latitude, double longitude);
    void onMapLoaded();
    void onCameraMoveEnd(double latitude, double longitude);
    void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result);
}
