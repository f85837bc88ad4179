// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public class MarkerOptions {
  private LatLng position;
  private boolean draggable;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions draggable(boolean draggable) {
    this.draggable = draggable;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }
}
