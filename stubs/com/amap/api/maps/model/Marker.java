// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public class Marker {
  private final MarkerOptions options;

  public Marker(MarkerOptions options) {
    this.options = options;
  }

  public void showInfoWindow() {}

  public void remove() {}
}
