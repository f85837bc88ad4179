// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
  private final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }
}
