/*
 * Test double for both ends of the plugin. The constructor attaches the plugin with this object as
 * messenger and view registry, so the plugin's view factories and channel handlers land in the
 * maps below. Each message the plugin sends is appended to sent in order. The tests open a view,
 * then drive it with call and locate and read the results through sent(method).
 */
package com.example.gaode_map_view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;

/** Plays Flutter's engine and the Dart side. */
class FlutterHost implements BinaryMessenger, PlatformViewRegistry, MethodChannel.Result {
  /**
   * Sentinel that call returns after notImplemented, so a test can tell it apart from a null
   * success.
   */
  static final Object NOT_IMPLEMENTED = new Object();
  final List<MethodCall> sent = new ArrayList<>();
  final Activity activity = Robolectric.setupActivity(Activity.class);
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();
  final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  /**
   * Reply to the latest call; it is reset first, so a handler that never replies gives null.
   */
  private Object answer;

  FlutterHost() {
    new GaodeMapViewPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(this, this));
  }

  PlatformView open(Map<String, Object> params) {
    PlatformView view = factories.get("mapView").create(activity, 0, params);
    activity.setContentView(view.getView());
    // Drains the paused main looper so the layout pass, and whatever it triggers, runs before open
    // returns.
    shadowOf(Looper.getMainLooper()).idle();
    return view;
  }

  void locate(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
    shadowOf(Looper.getMainLooper()).idle();
  }

  Object call(String method, Object arguments) {
    answer = null;
    // The host is itself the Result, so only a reply made during this call is captured; a later
    // reply overwrites answer unseen.
    handlers.get("gaode_map_view").onMethodCall(new MethodCall(method, arguments), this);
    return answer;
  }

  List<Object> sent(String method) {
    // Arguments of every recorded message with that method name, in send order; channel names are
    // not kept.
    return sent.stream().filter(c -> c.method.equals(method)).map(c -> c.arguments).collect(Collectors.toList());
  }

  @Override
  public void success(Object result) {
    answer = result;
  }

  @Override
  public void notImplemented() {
    answer = NOT_IMPLEMENTED;
  }

  @Override
  public void send(String channel, MethodCall call) {
    sent.add(call);
  }

  @Override
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    // True only for the first factory under an id; a later one still replaces it.
    return factories.put(viewTypeId, factory) == null;
  }
}
