// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps.model;

public class MyLocationStyle {
  private int myLocationType;

  public MyLocationStyle myLocationType(int type) {
    myLocationType = type;
    return this;
  }
}
