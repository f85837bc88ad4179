// Stand-in for Flutter's engine.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler);
  }

  public void invokeMethod(String method, Object arguments) {
    messenger.send(name, new MethodCall(method, arguments));
  }

  public interface MethodCallHandler {
    void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
  }

  /**
   * Flutter's Result also has error(); this one offers only success and notImplemented.
   */
  public interface Result {
    void success(Object result);

    void notImplemented();
  }
}
