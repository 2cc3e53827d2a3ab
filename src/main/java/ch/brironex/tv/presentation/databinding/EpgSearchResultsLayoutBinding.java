/*
 * Binds the search results layout, whose root is a LinearLayoutForRecyclerView holding one
 * RecyclerView for the program list. inflate builds the layout and passes its root to bind. bind
 * looks up the list by ID and throws with the ID's resource name if it is absent; otherwise it
 * casts the root and returns the holder. Callers use programsList to attach an adapter and layout
 * manager.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;
import ch.brironex.tv.ui.layout.LinearLayoutForRecyclerView;

public final class EpgSearchResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutForRecyclerView rootView;

  @NonNull
  public final RecyclerView programsList;

  /**
   * The constructor is private, so a holder exists only after bind has found the list.
   */
  private EpgSearchResultsLayoutBinding(@NonNull LinearLayoutForRecyclerView rootView,
      @NonNull RecyclerView programsList) {
    this.rootView = rootView;
    this.programsList = programsList;
  }

  @Override
  @NonNull
  public LinearLayoutForRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSearchResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSearchResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, is handed to bind;
    // attaching follows separately.
    View root = inflater.inflate(R.layout.epg_search_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSearchResultsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means programs_list is missing, and id still holds
    // that ID for the message below.
    missingId: {
      id = R.id.programs_list;
      RecyclerView programsList = ViewBindings.findChildViewById(rootView, id);
      if (programsList == null) {
        break missingId;
      }

      // Reached only when the list is found; the cast throws ClassCastException if the layout's
      // root is not a LinearLayoutForRecyclerView.
      return new EpgSearchResultsLayoutBinding((LinearLayoutForRecyclerView) rootView, programsList);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
