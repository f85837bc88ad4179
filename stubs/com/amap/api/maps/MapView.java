// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private final AMap map = new AMap(this);
  private boolean loaded;

  public MapView(Context context) {
    super(context);
    if (!MapsInitializer.privacyAgreed || !MapsInitializer.privacyShown) {
      throw new IllegalStateException("privacy consent not given");
    }
  }

  /**
   * Does nothing here; the SDK's MapView needs onCreate before it can show a map.
   */
  public void onCreate(Bundle savedInstanceState) {}

  public AMap getMap() {
    return map;
  }

  public void onDestroy() {
    map.setMyLocationEnabled(false);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (!loaded) {
      loaded = true;
      map.loaded();
    }
  }
}
