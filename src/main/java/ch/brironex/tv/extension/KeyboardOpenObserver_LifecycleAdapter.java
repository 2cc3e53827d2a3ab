/*
 * Forwards AndroidX lifecycle events to a KeyboardOpenObserver. ON_PAUSE, ON_RESUME and ON_DESTROY
 * each call the receiver method of the same name, every other event is ignored, and any dispatch
 * flagged onAny returns at once.
 */
package ch.brironex.tv.extension;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardOpenObserver_LifecycleAdapter implements GeneratedAdapter {
  final KeyboardOpenObserver mReceiver;

  KeyboardOpenObserver_LifecycleAdapter(final KeyboardOpenObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // With a logger present, approveCall must agree before each receiver method runs. A null
    // logger skips that check and calls the method straight away.
    final boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
