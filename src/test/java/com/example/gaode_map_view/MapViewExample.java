/*
 * Runs one scripted session against FlutterHost. It opens the view with two markers, sends each
 * channel method once, including an unknown one, and feeds a GPS fix. It saves the snapshot to a
 * file and disposes the view. Before each call it prints the messages sent to Dart since the last
 * print, so the output shows the exchange in order.
 */
package com.example.gaode_map_view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: plays Flutter's part, runs every job once and prints the exchange. */
@RunWith(RobolectricTestRunner.class)
public class MapViewExample {
  private final FlutterHost host = new FlutterHost();
  /**
   * Index in host.sent of the first message not yet printed.
   */
  private int printed;

  @Test
  public void run() throws Exception {
    PlatformView view = host.open(Map.of("latitude", 39.9, "longitude", 116.4, "zoomLevel", 15.0, "markers",
        List.of(Map.of("latitude", 31.2, "longitude", 121.5), Map.of("latitude", 22.5, "longitude", 114.1))));
    call("getPlatformVersion", null);
    call("map#changeCoordinate", Map.of("latitude", 30.5, "longitude", 114.3, "enableNewSearch", false));
    call("map#changeCoordinate", Map.of("latitude", 31.2, "longitude", 121.5, "enableNewSearch", true));
    host.locate(30.6, 114.2);
    // The target folder must already exist, or Files.write throws NoSuchFileException.
    Files.write(Paths.get("target/snapshot.png"), (byte[]) call("map#takeSnapshot", null));
    call("map#unknown", null);
    view.dispose();
    print();
    System.out.println("disposed the view");
  }

  private Object call(String method, Object arguments) {
    print();
    Object answer = host.call(method, arguments);
    System.out.println("call " + method + " " + arguments + " -> "
        + (answer instanceof byte[] ? ((byte[]) answer).length + " PNG bytes" : answer == FlutterHost.NOT_IMPLEMENTED ? "notImplemented" : answer));
    return answer;
  }

  private void print() {
    for (MethodCall sent : host.sent.subList(printed, host.sent.size())) {
      System.out.println("to Dart: " + sent.method + " " + sent.arguments);
    }
    printed = host.sent.size();
  }
}
