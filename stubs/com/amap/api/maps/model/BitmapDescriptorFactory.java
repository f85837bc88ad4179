// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
