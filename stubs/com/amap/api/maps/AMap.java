// Stand-in for the AMap SDK: keeps what it is given, draws no map.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
  private final MapView view;
  private final UiSettings uiSettings = new UiSettings();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
  private MyLocationStyle myLocationStyle;
  private OnMapLoadedListener mapLoadedListener;
  private OnCameraChangeListener cameraChangeListener;
  private OnMyLocationChangeListener myLocationChangeListener;
  private final LocationListener locationListener = location -> {
    if (myLocationChangeListener != null) {
      myLocationChangeListener.onMyLocationChange(location);
    }
  };

  AMap(MapView view) {
    this.view = view;
  }

  public void setMyLocationStyle(MyLocationStyle style) {
    // The style is stored but never read, so the location type chosen has no effect here.
    myLocationStyle = style;
  }

  public void setMyLocationEnabled(boolean enabled) {
    LocationManager manager = view.getContext().getSystemService(LocationManager.class);
    if (enabled) {
      manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    } else {
      manager.removeUpdates(locationListener);
    }
  }

  public void setOnMapLoadedListener(OnMapLoadedListener listener) {
    mapLoadedListener = listener;
  }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraChangeListener = listener;
  }

  public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    myLocationChangeListener = listener;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public void moveCamera(CameraUpdate update) {
    camera = update.apply(camera);
    if (cameraChangeListener != null) {
      // Only onCameraChangeFinish fires, and at once; the SDK also calls onCameraChange while the
      // camera moves.
      cameraChangeListener.onCameraChangeFinish(camera);
    }
  }

  public void animateCamera(CameraUpdate update) {
    // Jumps exactly like moveCamera, where the SDK animates the change over time.
    moveCamera(update);
  }

  public Marker addMarker(MarkerOptions options) {
    return new Marker(options);
  }

  public void getMapScreenShot(OnMapScreenShotListener listener) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    listener.onMapScreenShot(bitmap);
  }

  void loaded() {
    if (mapLoadedListener != null) {
      mapLoadedListener.onMapLoaded();
    }
  }

  public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);

    void onCameraChangeFinish(CameraPosition position);
  }

  public interface OnMapLoadedListener {
    void onMapLoaded();
  }

  public interface OnMyLocationChangeListener {
    void onMyLocationChange(Location location);
  }

  public interface OnMapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);

    void onMapScreenShot(Bitmap bitmap, int status);
  }
}
