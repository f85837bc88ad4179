package com.example.gaode_map_view;

import static org.junit.Assert.assertEquals;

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
        List.of(Map.of("latitude", 31.2, "longitude", 121.5), Map.of("latitude", 22.5, "longitude", 114.1))));

    assertEquals(List.of(""), host.sent("map#mapInitComplete"));
    List<Object> regions = host.sent("map#regionDidChange");
    assertEquals(Map.of("latitude", 22.5, "longitude", 114.1), regions.get(regions.size() - 1));
  }

  @Test
  public void theDeviceLocationGoesToDartUntilASnapshotSwitchesTheDotOff() {
    host.open(Map.of("latitude", 39.9, "longitude", 116.4));
    host.locate(30.5, 114.3);
    assertEquals(List.of(Map.of("latitude", 30.5, "longitude", 114.3)), host.sent("map#didUpdateLocation"));

    host.call("map#takeSnapshot", null);
    host.locate(31.2, 121.5);
    assertEquals(1, host.sent("map#didUpdateLocation").size());
  }

  @Test
  public void aDisposedViewSendsNoLocation() {
    host.open(Map.of("latitude", 39.9, "longitude", 116.4)).dispose();
    host.locate(30.5, 114.3);
    assertEquals(List.of(), host.sent("map#didUpdateLocation"));
  }
}
