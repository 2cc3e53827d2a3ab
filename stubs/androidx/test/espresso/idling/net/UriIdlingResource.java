/*
 * Stand-in for androidx.test.espresso.idling.net.UriIdlingResource (espresso idling-net is not
 * served by the registry). Written from the app's callers: busy while any URI load is in flight,
 * idle again once none has been running for the given timeout.
 */
package androidx.test.espresso.idling.net;

import android.os.Handler;
import android.os.Looper;

import androidx.test.espresso.IdlingResource;

import java.util.HashMap;
import java.util.Map;

public class UriIdlingResource implements IdlingResource {
  private final String name;
  private final long timeoutMs;
  private final Map<String, Integer> loads = new HashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean idle = true;
  private ResourceCallback callback;

  private final Runnable becomeIdle = () -> {
    synchronized (loads) {
      if (!loads.isEmpty()) return;
      idle = true;
    }
    if (callback != null) callback.onTransitionToIdle();
  };

  public UriIdlingResource(String name, long timeoutMs) {
    this.name = name;
    this.timeoutMs = timeoutMs;
  }

  public void beginLoad(String uri) {
    synchronized (loads) {
      loads.merge(uri, 1, Integer::sum);
      idle = false;
    }
    handler.removeCallbacks(becomeIdle);
  }

  public void endLoad(String uri) {
    synchronized (loads) {
      Integer count = loads.get(uri);
      if (count == null) return;
      if (count > 1) loads.put(uri, count - 1); else loads.remove(uri);
      if (!loads.isEmpty()) return;
    }
    handler.postDelayed(becomeIdle, timeoutMs);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isIdleNow() {
    synchronized (loads) {
      return idle;
    }
  }

  @Override
  public void registerIdleTransitionCallback(ResourceCallback callback) {
    this.callback = callback;
  }
}
