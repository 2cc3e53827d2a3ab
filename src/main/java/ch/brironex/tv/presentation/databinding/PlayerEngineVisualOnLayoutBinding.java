/*
 * Wraps a layout whose root is a voSurfaceView and has no child views bound. inflate builds the
 * view and passes it to bind, which checks it for null and casts it.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

import com.visualon.OSMPUtils.voSurfaceView;

public final class PlayerEngineVisualOnLayoutBinding implements ViewBinding {
  @NonNull
  private final voSurfaceView rootView;

  private PlayerEngineVisualOnLayoutBinding(@NonNull voSurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public voSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerEngineVisualOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerEngineVisualOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back, then adds it only when asked. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.player_engine_visual_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerEngineVisualOnLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named "rootView", despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new PlayerEngineVisualOnLayoutBinding((voSurfaceView) rootView);
  }
}
