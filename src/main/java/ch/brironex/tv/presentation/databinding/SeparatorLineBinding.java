/*
 * Binds a layout made of a single root view with no named children, so bind has nothing to look up
 * and only wraps the view it receives.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class SeparatorLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.separator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorLineBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so this test throws with the parameter
    // name rather than wrapping null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorLineBinding(rootView);
  }
}
