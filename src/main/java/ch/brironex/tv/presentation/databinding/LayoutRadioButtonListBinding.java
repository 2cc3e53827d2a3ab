/*
 * Wraps the radio button list layout, whose root ConstraintLayout is the only view exposed:
 * inflate loads it, optionally adds it to a parent, and bind checks and casts that root.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class LayoutRadioButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRadioButtonListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No child ids are resolved, so any children the list holds must be reached through getRoot.
    View root = inflater.inflate(R.layout.layout_radio_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioButtonListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing about the layout's contents is confirmed here; bind only requires the root to be a
    // non-null ConstraintLayout.
    return new LayoutRadioButtonListBinding((ConstraintLayout) rootView);
  }
}
