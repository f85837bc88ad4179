// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public final class CameraPosition {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
