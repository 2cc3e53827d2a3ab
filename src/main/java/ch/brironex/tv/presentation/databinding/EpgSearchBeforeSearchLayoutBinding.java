/*
 * Wraps the root LinearLayout of the before-search layout. It exposes no child views, so bind only
 * checks for null and casts, and inflate simply feeds the freshly inflated root into bind.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class EpgSearchBeforeSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EpgSearchBeforeSearchLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSearchBeforeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSearchBeforeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the LinearLayout root is returned rather than the parent;
    // the parent is attached below.
    View root = inflater.inflate(R.layout.epg_search_before_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSearchBeforeSearchLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null argument fail
    // at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; a root of any other type throws ClassCastException.
    return new EpgSearchBeforeSearchLayoutBinding((LinearLayout) rootView);
  }
}
