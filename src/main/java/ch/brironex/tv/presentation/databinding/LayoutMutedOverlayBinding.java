/*
 * Wraps the muted overlay layout, a bare FrameLayout with no child fields: inflate loads it, and
 * bind only checks it for null and casts it, so getRoot is the whole binding.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class LayoutMutedOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMutedOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMutedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMutedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_muted_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMutedOverlayBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure besides a
    // ClassCastException when the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMutedOverlayBinding((FrameLayout) rootView);
  }
}
