/*
 * Binds the ad player screen layout: a hint label, a frame holding the ExoPlayer PlayerView, a
 * skip button, and the root itself. inflate creates the view tree and delegates to bind. bind
 * resolves four children by id and fails fast with an exception naming the first one that is
 * missing.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ViewBinding for {@link R.layout.exo_ad_player_fragment}
 */
public final class ExoAdPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind by casting the root, so it refers to the same ConstraintLayout as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout adPlayerRoot;

  @NonNull
  public final TextView cornerHintLabel;

  @NonNull
  public final FrameLayout exoPlayerParentView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final Button skipAdButton;

  private ExoAdPlayerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adPlayerRoot, @NonNull TextView cornerHintLabel,
      @NonNull FrameLayout exoPlayerParentView, @NonNull PlayerView exoPlayerView,
      @NonNull Button skipAdButton) {
    this.rootView = rootView;
    this.adPlayerRoot = adPlayerRoot;
    this.cornerHintLabel = cornerHintLabel;
    this.exoPlayerParentView = exoPlayerParentView;
    this.exoPlayerView = exoPlayerView;
    this.skipAdButton = skipAdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAdPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAdPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root's layout params come from parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.exo_ad_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAdPlayerFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the exception after the block can name whichever of the four
    // children was absent.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id
      // lookup.
      ConstraintLayout adPlayerRoot = (ConstraintLayout) rootView;

      id = R.id.corner_hint_label;
      TextView cornerHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerHintLabel == null) {
        break missingId;
      }

      id = R.id.exo_player_parent_view;
      FrameLayout exoPlayerParentView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerParentView == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      // The lookup's generic result is cast on assignment, so a view with this id that is not a
      // PlayerView throws ClassCastException rather than the missing-view error.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.skip_ad_button;
      Button skipAdButton = ViewBindings.findChildViewById(rootView, id);
      if (skipAdButton == null) {
        break missingId;
      }

      return new ExoAdPlayerFragmentBinding((ConstraintLayout) rootView, adPlayerRoot,
          cornerHintLabel, exoPlayerParentView, exoPlayerView, skipAdButton);
    }
    // Only reached through a break; turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
