/*
 * Holds typed references to the ad_player_controls layout: an ad play button, an exit button, and
 * the root ConstraintLayout, which is also exposed as adPlayerControlsArea. inflate creates the
 * view tree without attaching, adds it to the parent only when asked, then delegates to bind,
 * which checks the children.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class AdPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton adPlayButton;

  /**
   * The same object as the root view; bind reuses the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout adPlayerControlsArea;

  @NonNull
  public final ImageView exitButton;

  private AdPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton adPlayButton, @NonNull ConstraintLayout adPlayerControlsArea,
      @NonNull ImageView exitButton) {
    this.rootView = rootView;
    this.adPlayButton = adPlayButton;
    this.adPlayerControlsArea = adPlayerControlsArea;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater) passes a null parent and false, so the returned binding's root is
    // detached and the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.ad_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_play_button;
      ImageButton adPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (adPlayButton == null) {
        break missingId;
      }

      // The root itself serves as adPlayerControlsArea, so no lookup happens and id keeps the play
      // button's id until the exit button lookup replaces it.
      ConstraintLayout adPlayerControlsArea = (ConstraintLayout) rootView;

      id = R.id.exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      return new AdPlayerControlsBinding((ConstraintLayout) rootView, adPlayButton,
          adPlayerControlsArea, exitButton);
    }
    // Reached only after a failed lookup; getResourceName turns id into a readable name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
