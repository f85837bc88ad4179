// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps;

public class UiSettings {
  private boolean zoomControlsEnabled;

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }
}
