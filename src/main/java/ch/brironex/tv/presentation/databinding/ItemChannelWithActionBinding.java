/*
 * Binds the item_channel_with_action layout. Under a ConstraintLayout root it exposes three image
 * views (ivAction, ivChannelLogo, ivDragHandle) and the channel name text. inflate builds the tree
 * and hands the root to bind, which looks up the four views in that order. bind returns a binding
 * only when all four are found; otherwise it throws a NullPointerException carrying the first
 * missing id's resource name.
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

public final class ItemChannelWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Private, so bind is the only caller and every instance holds four non-null child views.
   */
  private ItemChannelWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivChannelLogo,
      @NonNull ImageView ivDragHandle, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivChannelLogo = ivChannelLogo;
    this.ivDragHandle = ivDragHandle;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root for bind, while parent still supplies layout
    // params. A true attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_channel_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelWithActionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if only iv_drag_handle is missing, the first two lookups pass and id is left
      // at R.id.iv_drag_handle, so the message names it. tv_channel_name is never looked up.
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_drag_handle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only here, after all lookups, so a root of another type
      // throws ClassCastException.
      return new ItemChannelWithActionBinding((ConstraintLayout) rootView, ivAction, ivChannelLogo,
          ivDragHandle, tvChannelName);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
