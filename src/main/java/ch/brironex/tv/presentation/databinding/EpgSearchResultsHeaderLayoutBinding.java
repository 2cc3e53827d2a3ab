/*
 * Binds the results header layout, whose root is itself the section header text view. For that
 * reason bind looks nothing up: the same TextView object is stored both as the root and as
 * programsSectionHeader. inflate builds the layout and then defers to bind.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class EpgSearchResultsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView programsSectionHeader;

  private EpgSearchResultsHeaderLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView programsSectionHeader) {
    this.rootView = rootView;
    this.programsSectionHeader = programsSectionHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSearchResultsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSearchResultsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the TextView root itself is returned; if the caller asks, it is
    // added to the parent below.
    View root = inflater.inflate(R.layout.epg_search_results_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSearchResultsHeaderLayoutBinding bind(@NonNull View rootView) {
    // Guards at runtime, since the annotation does not; a null view fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root view itself, so a cast stands in for a lookup; a root that is not a
    // TextView throws ClassCastException here.
    TextView programsSectionHeader = (TextView) rootView;

    // Both arguments refer to the same object, so changing programsSectionHeader changes the root.
    return new EpgSearchResultsHeaderLayoutBinding((TextView) rootView, programsSectionHeader);
  }
}
