/*
 * Bridges one native map view to Dart: it builds a MapPlatformView, applies the creation
 * arguments, forwards that view's load, location and camera events to Dart over a method channel,
 * and serves Dart calls on the same channel. The constructor sets the listener and channel before
 * applying the arguments, so events raised during setup already have a receiver. dispose tears
 * down the map before it detaches the channel handler.
 */
package com.example.gaode_map_view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MapControl implements PlatformView, MapViewEventListener, MethodChannel.MethodCallHandler {
  private final MapPlatformView mapPlatformView;
  private MethodChannel channel;

  MapControl(Context context, BinaryMessenger messenger, Object args) {


    mapPlatformView = new MapPlatformView(context);
    mapPlatformView.setMapEventListener(this);

    // The channel name is fixed, so every view created on one messenger shares it, and the handler
    // set last is the one that receives calls.
    channel = new MethodChannel(messenger, "gaode_map_view");
    channel.setMethodCallHandler(this);
    handleArguments(args);
  }

  void handleArguments(Object arguments) {
    // Arguments must be a Map. Latitude and longitude are applied only when both are present, and
    // each value must arrive as a Double or the cast throws.
    Map params = (Map) arguments;
    Object latitude = params.get("latitude");
    Object longitude = params.get("longitude");
    if (latitude != null && longitude != null) {
      double lat = (double) latitude;
      double lng = (double) longitude;
      mapPlatformView.setMapCamera(lat, lng);
    }
    Object zoomLevel = params.get("zoomLevel");
    if (zoomLevel != null) {
      double d = (double) zoomLevel;
      // The zoom arrives as a double and is narrowed to a float for the map API.
      mapPlatformView.setZoomLevel((float) d);
    }

    Object markers = params.get("markers");
    if (markers != null) {
      mapPlatformView.addMarkers((List<Map<String, Object>>) markers);
    }
  }

  @Override
  public View getView() {
    return mapPlatformView.getView();
  }


  @Override
  public void dispose() {
    mapPlatformView.dispose();
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMapLoaded() {
    channel.invokeMethod("map#mapInitComplete", "");
  }

  @Override
  public void onLocationChanged(double latitude, double longitude) {
    Map<String, Object> params = new HashMap<>();
    params.put("latitude", latitude);
    params.put("longitude", longitude);
    channel.invokeMethod("map#didUpdateLocation", params);
  }

  @Override
  public void onCameraMoveEnd(double latitude, double longitude) {
    Map<String, Object> params = new HashMap<>();
    params.put("latitude", latitude);
    params.put("longitude", longitude);
    channel.invokeMethod("map#regionDidChange", params);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    }
    // 手动输入经纬度，转换地图位置
    else if (call.method.equals("map#changeCoordinate")) {
      Map params = (Map) call.arguments;
      double lat = (double) params.get("latitude");
      double lng = (double) params.get("longitude");
      // All three keys are required. Passing enableNewSearch false suppresses the regionDidChange
      // event for the camera move that this call starts.
      boolean enableNewSearch = (boolean) params.get("enableNewSearch");
      mapPlatformView.setCenterCoordinate(lat, lng, enableNewSearch);
      result.success(true);
    } // 屏幕截屏
    else if ("map#takeSnapshot".equals(call.method)) {
      // The result is answered later, from the screenshot callback, not before this method
      // returns.
      mapPlatformView.getMapScreenShot(result);

    }

    else {
      result.notImplemented();
    }
  }
}
