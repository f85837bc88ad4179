/*
 * Registers a platform view factory, built with the engine's binary messenger, under the view type
 * "mapView" when the plugin attaches; detaching releases nothing.
 */
package com.example.gaode_map_view;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** GaodeMapViewPlugin */
public class GaodeMapViewPlugin implements FlutterPlugin {

  public GaodeMapViewPlugin() {

  }


  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    MapViewFactory factory = new MapViewFactory(flutterPluginBinding.getBinaryMessenger());
    // Dart code must request this exact view type string to get views from this factory.
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(
            "mapView", factory);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

  }
}
