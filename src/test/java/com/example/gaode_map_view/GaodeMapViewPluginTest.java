/*
 * Robolectric tests that give each case a fresh FlutterHost, open the map view, and check both
 * what reached Dart under map# method names and what the channel answered. The at helper builds
 * the latitude/longitude map that serves as view parameters and as the expected payload, so the
 * comparisons rest on Map equality.
 */
package com.example.gaode_map_view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaodeMapViewPluginTest {
  private final FlutterHost host = new FlutterHost();

  @Test
  public void openingAMapViewCentresOnTheLastMarkerAndReportsTheLoad() {
    host.open(Map.of("latitude", 39.9, "longitude", 116.4, "zoomLevel", 15.0, "markers",
        List.of(at(31.2, 121.5), at(22.5, 114.1))));

    assertEquals(List.of(""), host.sent("map#mapInitComplete"));
    List<Object> regions = host.sent("map#regionDidChange");
    // Only the last region event is checked: with markers, the camera ends on the last marker
    // (22.5, 114.1), not on the 39.9/116.4 centre.
    assertEquals(at(22.5, 114.1), regions.get(regions.size() - 1));
  }

  @Test
  public void theDeviceLocationGoesToDartUntilASnapshotSwitchesTheDotOff() {
    host.open(at(39.9, 116.4));
    host.locate(30.5, 114.3);
    assertEquals(List.of(at(30.5, 114.3)), host.sent("map#didUpdateLocation"));

    // The snapshot reply is ignored; the step matters only for what it does to location updates,
    // so the second fix adds no message.
    host.call("map#takeSnapshot", null);
    host.locate(31.2, 121.5);
    assertEquals(1, host.sent("map#didUpdateLocation").size());
  }

  @Test
  public void aDisposedViewSendsNoLocationAndTakesNoCalls() {
    host.open(at(39.9, 116.4)).dispose();
    host.locate(30.5, 114.3);
    assertEquals(List.of(), host.sent("map#didUpdateLocation"));
    assertEquals(null, host.handlers.get("gaode_map_view"));
  }

  @Test
  public void getPlatformVersionAnswersTheRelease() {
    host.open(Map.of());
    assertEquals("Android 15", host.call("getPlatformVersion", null));
  }

  @Test
  public void changeCoordinateMovesTheCameraAndCanSkipOneRegionEvent() {
    host.open(at(39.9, 116.4));
    assertEquals(true, move(31.2, 121.5, true));
    move(22.5, 114.1, false);
    move(30.5, 114.3, true);
    // Trace: the list holds the opening centre 39.9/116.4, then 31.2/121.5 from the first true
    // move; the false move sends nothing, and the last true move adds 30.5/114.3.
    assertEquals(List.of(at(39.9, 116.4), at(31.2, 121.5), at(30.5, 114.3)), host.sent("map#regionDidChange"));
  }

  @Test
  public void takeSnapshotAnswersAPngOfTheMapView() {
    View view = host.open(at(39.9, 116.4)).getView();
    byte[] png = (byte[]) host.call("map#takeSnapshot", null);
    assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
    assertEquals(view.getWidth(), bitmap.getWidth());
    assertEquals(view.getHeight(), bitmap.getHeight());
  }

  @Test
  public void unknownCallsAreNotImplemented() {
    host.open(Map.of());
    assertSame(FlutterHost.NOT_IMPLEMENTED, host.call("map#unknown", null));
  }

  private Object move(double latitude, double longitude, boolean enableNewSearch) {
    return host.call("map#changeCoordinate", Map.of("latitude", latitude, "longitude", longitude, "enableNewSearch", enableNewSearch));
  }

  /**
   * Map.of gives an immutable map whose equals compares entries, so it matches payloads holding
   * the same keys and Double values.
   */
  private static Map<String, Object> at(double latitude, double longitude) {
    return Map.of("latitude", latitude, "longitude", longitude);
  }
}
