/*
 * Wraps a layout whose root is a single TextView and exposes it both as the root and as name. bind
 * needs no id lookups, only a cast.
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

public final class FirstInstallChannelListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private FirstInstallChannelListItemBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstInstallChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstInstallChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_install_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstInstallChannelListItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView when bind is
    // called directly with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // name is the root cast to TextView, not a child, so both fields point to one view. A root
    // that is not a TextView throws ClassCastException.
    TextView name = (TextView)rootView;

    return new FirstInstallChannelListItemBinding((TextView) rootView, name);
  }
}
