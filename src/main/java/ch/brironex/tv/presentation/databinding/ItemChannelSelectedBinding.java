/*
 * Binds the item_channel_selected layout: a ConstraintLayout root with a channel logo, a second
 * image view and the channel name. inflate creates the tree and passes the root to bind. bind
 * finds the three views by id and builds the binding, or throws a NullPointerException naming the
 * first id not found.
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

public final class ItemChannelSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivSelectable;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Private, so only bind constructs instances, and only after all three lookups succeed.
   */
  private ItemChannelSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChannelLogo, @NonNull ImageView ivSelectable,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivChannelLogo = ivChannelLogo;
    this.ivSelectable = ivSelectable;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind needs. A true attachToParent
    // with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_channel_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSelectedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is logo, then ivSelectable, then name, and it decides which id is reported when
      // more than one is missing.
      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_selectable;
      ImageView ivSelectable = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectable == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The cast runs only after every lookup passed, so a root of the wrong type fails here with
      // ClassCastException.
      return new ItemChannelSelectedBinding((ConstraintLayout) rootView, ivChannelLogo,
          ivSelectable, tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
