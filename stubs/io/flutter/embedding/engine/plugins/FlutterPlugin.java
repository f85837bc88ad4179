// Stand-in for Flutter's engine.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
  void onAttachedToEngine(@NonNull FlutterPluginBinding binding);

  void onDetachedFromEngine(@NonNull FlutterPluginBinding binding);

  /**
   * Flutter's binding also carries the application context and engine; this one holds only a
   * messenger and a view registry.
   */
  class FlutterPluginBinding {
    private final BinaryMessenger messenger;
    private final PlatformViewRegistry registry;

    public FlutterPluginBinding(BinaryMessenger messenger, PlatformViewRegistry registry) {
      this.messenger = messenger;
      this.registry = registry;
    }

    public BinaryMessenger getBinaryMessenger() {
      return messenger;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
      return registry;
    }
  }
}
