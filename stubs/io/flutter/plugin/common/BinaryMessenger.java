// Stand-in for Flutter's engine.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  /**
   * Takes the call unencoded, where Flutter's messenger sends a ByteBuffer.
   */
  void send(String channel, MethodCall call);

  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
