/*
 * Binds the default state of the channel filter bar. bind uses the root ConstraintLayout itself as
 * channelFilterBar and looks up the search icon, the channel lists text and the divider under it.
 * Construction happens only after all three lookups return a view; the first one that fails ends
 * bind with a NullPointerException carrying that id's resource name. inflate forwards its result
 * to bind.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class LayoutChannelFilterDefaultStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout channelFilterBar;

  @NonNull
  public final ImageView imageSearchChannel;

  @NonNull
  public final TextView textChannelLists;

  @NonNull
  public final View viewDivider;

  private LayoutChannelFilterDefaultStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelFilterBar, @NonNull ImageView imageSearchChannel,
      @NonNull TextView textChannelLists, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.channelFilterBar = channelFilterBar;
    this.imageSearchChannel = imageSearchChannel;
    this.textChannelLists = textChannelLists;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelFilterDefaultStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelFilterDefaultStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_filter_default_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelFilterDefaultStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong class throws ClassCastException
      // even when every child exists.
      ConstraintLayout channelFilterBar = (ConstraintLayout) rootView;
      // Lookups stop at the first null. With both the search icon and the divider absent, only
      // image_search_channel is named in the exception.
      id = R.id.image_search_channel;
      ImageView imageSearchChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchChannel == null) {
        break missingId;
      }

      id = R.id.text_channel_lists;
      TextView textChannelLists = ViewBindings.findChildViewById(rootView, id);
      if (textChannelLists == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so channelFilterBar and getRoot
      // refer to one view.
      return new LayoutChannelFilterDefaultStateBinding((ConstraintLayout) rootView,
          channelFilterBar, imageSearchChannel, textChannelLists, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
