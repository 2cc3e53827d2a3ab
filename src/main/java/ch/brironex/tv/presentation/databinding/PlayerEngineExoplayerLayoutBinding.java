/*
 * Wraps a layout whose root is a StyledPlayerView and has no child views bound. inflate builds the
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

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerEngineExoplayerLayoutBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  private PlayerEngineExoplayerLayoutBinding(@NonNull StyledPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerEngineExoplayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerEngineExoplayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that its root is returned, then added only when
    // attachToParent is true. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.player_engine_exoplayer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerEngineExoplayerLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named "rootView", despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new PlayerEngineExoplayerLayoutBinding((StyledPlayerView) rootView);
  }
}
