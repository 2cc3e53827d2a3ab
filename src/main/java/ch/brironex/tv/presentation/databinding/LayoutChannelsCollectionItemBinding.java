/*
 * Binds one row of the channels collection list: a ConstraintLayout holding a checked icon, an
 * edit icon and a name text. inflate, with or without a parent, hands the inflated root to bind,
 * which finds the three children by id and builds the binding only when all are present.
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

public final class LayoutChannelsCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final TextView name;

  private LayoutChannelsCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconChecked, @NonNull ImageView iconEdit, @NonNull TextView name) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.iconEdit = iconEdit;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelsCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own width and height attributes are not applied at inflation,
    // because no parent exists to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelsCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channels_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelsCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing icon_checked breaks out immediately, so icon_edit and name are never searched in
      // that case.
      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the result is non-null, as
      // its annotation states.
      return new LayoutChannelsCollectionItemBinding((ConstraintLayout) rootView, iconChecked,
          iconEdit, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
