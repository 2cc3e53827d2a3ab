/*
 * Binds the replay settings list item layout. inflate builds the tree from its LinearLayout root,
 * and bind looks up the switch and the channel name text view by id. bind returns a binding with
 * both set, or throws a NullPointerException that names the first id not found. Only bind calls
 * the private constructor.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentReplaySettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial cbIsReplayAllowed;

  @NonNull
  public final TextView tvChannelName;

  private FragmentReplaySettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial cbIsReplayAllowed, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.cbIsReplayAllowed = cbIsReplayAllowed;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplaySettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplaySettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout's own root, which bind needs; attaching happens
    // below. A true flag with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_replay_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplaySettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked before the channel name, so if both are missing the message names
      // cb_is_replay_allowed.
      id = R.id.cb_is_replay_allowed;
      SwitchMaterial cbIsReplayAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbIsReplayAllowed == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new FragmentReplaySettingsItemBinding((LinearLayout) rootView, cbIsReplayAllowed,
          tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
