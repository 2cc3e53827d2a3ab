/*
 * Wraps the channel filter layout, whose root is itself a ViewFlipper: inflate loads the layout
 * and hands its root to bind, which casts it and exposes it both through getRoot and as
 * viewFlipper, so the two always hold the same object.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class LayoutChannelFilterBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private LayoutChannelFilterBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it; attaching is done
    // separately below so the value handed to bind is the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_channel_filter, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate passes null and
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly with no lookup, so a layout whose root is not a ViewFlipper fails
    // here with ClassCastException.
    ViewFlipper viewFlipper = (ViewFlipper) rootView;

    return new LayoutChannelFilterBinding((ViewFlipper) rootView, viewFlipper);
  }
}
