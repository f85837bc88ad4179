/*
 * Builds a MapControl for each platform view Flutter requests, passing it the context, the
 * creation arguments and the messenger the factory was built with; the view id is dropped.
 */
package com.example.gaode_map_view;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

class MapViewFactory extends PlatformViewFactory {
  private final BinaryMessenger messenger;

  MapViewFactory(BinaryMessenger messenger) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
  }

  @Override
  public PlatformView create(Context context, int viewId, Object args) {
    return new MapControl(context, messenger, args);
  }
}
