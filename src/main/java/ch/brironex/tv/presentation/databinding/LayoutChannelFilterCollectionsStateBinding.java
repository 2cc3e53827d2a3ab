/*
 * Binds the collections state of the channel filter. Unlike the phrase and default states, it
 * takes no field from its root and resolves all six named children by lookup: the add-playlist
 * button, the header row, the collections RecyclerView, the close button, the
 * collections-and-footer container and the dropdown. inflate produces the root view, and bind
 * turns it into an instance only if every child is found; otherwise it throws before constructing
 * anything.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class LayoutChannelFilterCollectionsStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPlaylist;

  @NonNull
  public final LinearLayout channelListHeaderWithClose;

  @NonNull
  public final RecyclerView channelsCollectionsList;

  @NonNull
  public final ImageButton closeCollections;

  @NonNull
  public final LinearLayout collectionsAndFooter;

  @NonNull
  public final LinearLayout dropdown;

  private LayoutChannelFilterCollectionsStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPlaylist, @NonNull LinearLayout channelListHeaderWithClose,
      @NonNull RecyclerView channelsCollectionsList, @NonNull ImageButton closeCollections,
      @NonNull LinearLayout collectionsAndFooter, @NonNull LinearLayout dropdown) {
    this.rootView = rootView;
    this.addPlaylist = addPlaylist;
    this.channelListHeaderWithClose = channelListHeaderWithClose;
    this.channelsCollectionsList = channelsCollectionsList;
    this.closeCollections = closeCollections;
    this.collectionsAndFooter = collectionsAndFooter;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelFilterCollectionsStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelFilterCollectionsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_filter_collections_state, parent, false);
    // The view is added before bind runs, so if bind throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelFilterCollectionsStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first one that returns null leaves id set to its value,
      // and later ids are not checked, so each failure reports only one missing view.
      id = R.id.add_playlist;
      Button addPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylist == null) {
        break missingId;
      }

      id = R.id.channel_list_header_with_close;
      LinearLayout channelListHeaderWithClose = ViewBindings.findChildViewById(rootView, id);
      if (channelListHeaderWithClose == null) {
        break missingId;
      }

      id = R.id.channels_collections_list;
      // findChildViewById infers RecyclerView from the assignment. A child with this id but of
      // another class therefore fails with ClassCastException on this line rather than reaching
      // the null check.
      RecyclerView channelsCollectionsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsCollectionsList == null) {
        break missingId;
      }

      id = R.id.close_collections;
      ImageButton closeCollections = ViewBindings.findChildViewById(rootView, id);
      if (closeCollections == null) {
        break missingId;
      }

      id = R.id.collections_and_footer;
      LinearLayout collectionsAndFooter = ViewBindings.findChildViewById(rootView, id);
      if (collectionsAndFooter == null) {
        break missingId;
      }

      id = R.id.dropdown;
      LinearLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // class with every child present fails at construction.
      return new LayoutChannelFilterCollectionsStateBinding((ConstraintLayout) rootView, addPlaylist,
          channelListHeaderWithClose, channelsCollectionsList, closeCollections,
          collectionsAndFooter, dropdown);
    }
    // This line is reached only through a break, so id is always one of the six ids above and is
    // definitely assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
