/*
 * Binds the player bridge bottom sheet layout, whose root is a LinearLayout holding four TextViews
 * for bridge and player state information. Both inflate overloads end in bind, which finds each
 * child by id and fails with a NullPointerException naming the first id it cannot find. The root
 * is stored twice: as rootView for getRoot, and as the public playerDebugBottomSheet field.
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

public final class PlayerBridgeBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bridgeDebugInfo;

  @NonNull
  public final TextView bridgeDebugInfoLabel;

  @NonNull
  public final LinearLayout playerDebugBottomSheet;

  @NonNull
  public final TextView playerStateInfo;

  @NonNull
  public final TextView playerStateInfoLabel;

  private PlayerBridgeBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bridgeDebugInfo, @NonNull TextView bridgeDebugInfoLabel,
      @NonNull LinearLayout playerDebugBottomSheet, @NonNull TextView playerStateInfo,
      @NonNull TextView playerStateInfoLabel) {
    this.rootView = rootView;
    this.bridgeDebugInfo = bridgeDebugInfo;
    this.bridgeDebugInfoLabel = bridgeDebugInfoLabel;
    this.playerDebugBottomSheet = playerDebugBottomSheet;
    this.playerStateInfo = playerStateInfo;
    this.playerStateInfoLabel = playerStateInfoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBridgeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBridgeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root is returned, using parent only
    // for layout parameters, then adds it by hand. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.player_bridge_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBridgeBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. The code after the block turns that id into a resource name for the exception
    // message.
    missingId: {
      id = R.id.bridge_debug_info;
      TextView bridgeDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (bridgeDebugInfo == null) {
        break missingId;
      }

      id = R.id.bridge_debug_info_label;
      TextView bridgeDebugInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (bridgeDebugInfoLabel == null) {
        break missingId;
      }

      // The root itself is the sheet view, so no lookup is needed. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout playerDebugBottomSheet = (LinearLayout) rootView;

      id = R.id.player_state_info;
      TextView playerStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerStateInfo == null) {
        break missingId;
      }

      id = R.id.player_state_info_label;
      TextView playerStateInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerStateInfoLabel == null) {
        break missingId;
      }

      return new PlayerBridgeBottomSheetLayoutBinding((LinearLayout) rootView, bridgeDebugInfo,
          bridgeDebugInfoLabel, playerDebugBottomSheet, playerStateInfo, playerStateInfoLabel);
    }
    // Reached only through a break, with id set to the first missing view. For example, if
    // bridge_debug_info_label is absent, its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
