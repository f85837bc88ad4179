/*
 * Wraps an AMap MapView for Flutter: it sets the camera, zoom and markers from the creation
 * arguments, moves the camera on request, captures PNG snapshots, and relays map load, location
 * and camera-finish events to one MapViewEventListener. mViewCenterPoint tracks the last known
 * center; setMapCamera sets it, each finished camera move updates it, and addCenterPoint pins a
 * marker there for snapshots. The enableNewSearch flag links setCenterCoordinate to
 * onCameraChangeFinish, so a programmatic move can skip one event.
 */
package com.example.gaode_map_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public class MapPlatformView implements PlatformView, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {
    private static final String TAG = "MapPlatformView";
    // 地图对象
    private MapView mMapView;
    // 地图中心点
    private LatLng mViewCenterPoint;

    /**
     * A one-shot switch: false skips the next camera-finish event, and that event then resets it
     * to true.
     */
    private boolean enableNewSearch = true;
    private MapViewEventListener mapViewEventListener;

    /**
     * The only center marker, kept so it can be removed before a new one is added.
     */
    private Marker mCenterMarker;

    MapPlatformView(Context context) {
        // Privacy consent is recorded before the MapView is constructed. Errors while creating the
        // view are only logged, not rethrown.
        MapsInitializer.updatePrivacyAgree(context, true);
        MapsInitializer.updatePrivacyShow(context, true, true);
        try {
            mMapView = new MapView(context);
            // Null means the view starts with no saved instance state.
            mMapView.onCreate(null);
            mMapView.setBackgroundColor(123);
        } catch (Throwable e) {
            Log.d("LM----", "MapPlatformView: " + e);
        }
    }

    public void setMapCamera(double lat, double lng) {
        AMap aMap = mMapView.getMap();

        mViewCenterPoint = new LatLng(lat, lng);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The load, camera and location listeners are registered only here, so without a starting
        // coordinate no mapInitComplete, regionDidChange or didUpdateLocation events are sent.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // 更改视角到中心点
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mViewCenterPoint));

        Log.d("LM----initMap: ", "完成地图初始化:( " + mViewCenterPoint.latitude + ", " + mViewCenterPoint.longitude + " )");
    }

    public void setZoomLevel(float zoomLevel) {
        mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    void addMarkers(List<Map<String, Object>> markers) {
        AMap aMap = mMapView.getMap();
        // The camera follows the last marker. With three markers it moves only when i is 2; an
        // empty list adds nothing and leaves the camera where it was. Each entry needs Double
        // latitude and longitude values.
        for (int i=0; i < markers.size(); i++) {
            Map map = markers.get(i);
            double lat = (double) map.get("latitude");
            double lng = (double) map.get("longitude");
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lng));
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_location_center));
            aMap.addMarker(markerOptions);
            if (i == markers.size() - 1) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
            }
        }
    }

    void addCenterPoint() {
        AMap aMap = mMapView.getMap();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mViewCenterPoint);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_location_center));
        // Removing the previous marker keeps at most one center marker on the map across repeated
        // snapshots.
        if (mCenterMarker != null) {
            mCenterMarker.remove();
        }
        mCenterMarker = aMap.addMarker(markerOptions);

        // The info window is shown after the next layout pass. The listener removes itself first,
        // so it runs only once.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mCenterMarker.showInfoWindow();
            }
        });
    }

    public void setMapEventListener(MapViewEventListener mapViewEventListener) {
        this.mapViewEventListener = mapViewEventListener;
    }

    public void setCenterCoordinate(double latitude, double longitude, boolean enableNewSearch) {
        this.enableNewSearch = enableNewSearch;
        AMap aMap = mMapView.getMap();
        LatLng targetLatLng = new LatLng(latitude, longitude);
        // The move is animated rather than instant, so the resulting onCameraChangeFinish reads
        // the flag stored just above. For example, with false stored, the finish callback sends no
        // event and resets the flag, so the next user pan is reported again.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(targetLatLng));

    }

    public void getMapScreenShot(MethodChannel.Result result) {
        // 关闭定位小点
        mMapView.getMap().setMyLocationEnabled(false);
        // The center marker is placed before the capture is requested, so it appears in the image.
        addCenterPoint();

        mMapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] b = out.toByteArray();
                // The bitmap is recycled only after its bytes are copied into the array. The array
                // reaches Dart as the result payload.
                bitmap.recycle();
                result.success(b);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }
        });
    }

    @Override
    public View getView() {
        return mMapView;
    }

    @Override
    public void dispose() {
        mMapView.onDestroy();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("LM----onCameraMoveEnd", cameraPosition.target.latitude + ", " + cameraPosition.target.longitude);
        // The center is updated even when the event is suppressed, so a later snapshot pins the
        // current center.
        mViewCenterPoint = cameraPosition.target;
        if (mapViewEventListener != null && enableNewSearch) {
            mapViewEventListener.onCameraMoveEnd(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
        // The flag is reset on every finished move, so a false value suppresses exactly one move.
        enableNewSearch = true;
    }

    @Override
    public void onMapLoaded() {
        Log.d("LM----", "onMapLoaded:");
        if (mapViewEventListener != null) {
            mapViewEventListener.onMapLoaded();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (mapViewEventListener != null) {
            mapViewEventListener.onLocationChanged(location.getLatitude(), location.getLongitude());
        }
    }
}
