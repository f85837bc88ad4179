// Stand-in for Flutter's engine.
package io.flutter.plugin.common;

public interface MessageCodec<T> {}
