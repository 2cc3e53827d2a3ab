/*
 * Holds the root LinearLayout of the empty-results layout. Because no child views are bound, bind
 * reduces to a null check and a cast, and both inflate overloads end there.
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

public final class EpgSearchEmptyResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EpgSearchEmptyResultsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSearchEmptyResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSearchEmptyResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; attaching is
    // then done by hand so the parent still supplies layout params.
    View root = inflater.inflate(R.layout.epg_search_empty_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSearchEmptyResultsLayoutBinding bind(@NonNull View rootView) {
    // This is a runtime guard alongside the annotation: a null view fails here with the message
    // "rootView" instead of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child IDs to check; the cast fails with ClassCastException if the root is not a
    // LinearLayout.
    return new EpgSearchEmptyResultsLayoutBinding((LinearLayout) rootView);
  }
}
