/*
 * Binds the player fragment layout, a FrameLayout root holding seven child views. These include
 * the ad player area and starter button, a debug button, a dialog container, the main player
 * surface container, a QlPlayerControlView and a ComposeView for the player interface. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order. The first one that
 * is missing ends the lookup with a NullPointerException naming its resource. All fields are
 * final, so a new binding is needed for a new view tree.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.player.QlPlayerControlView;
import ch.brironex.tv.presentation.R;

public final class QlPlayerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adPlayerArea;

  @NonNull
  public final Button adStarter;

  @NonNull
  public final ImageView debugButton;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final FrameLayout mainPlayerSurfaceView;

  @NonNull
  public final QlPlayerControlView playerUi;

  @NonNull
  public final ComposeView playerUiCompose;

  private QlPlayerFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adPlayerArea, @NonNull Button adStarter, @NonNull ImageView debugButton,
      @NonNull FrameLayout dialogContainer, @NonNull FrameLayout mainPlayerSurfaceView,
      @NonNull QlPlayerControlView playerUi, @NonNull ComposeView playerUiCompose) {
    this.rootView = rootView;
    this.adPlayerArea = adPlayerArea;
    this.adStarter = adStarter;
    this.debugButton = debugButton;
    this.dialogContainer = dialogContainer;
    this.mainPlayerSurfaceView = mainPlayerSurfaceView;
    this.playerUi = playerUi;
    this.playerUiCompose = playerUiCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QlPlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QlPlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind, then adds it to
    // parent only when attachToParent is true. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.ql_player_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QlPlayerFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each failure breaks out with id holding that view's
    // id. If ad_player_area exists but ad_starter does not, id is left as R.id.ad_starter and the
    // later views are never searched.
    missingId: {
      id = R.id.ad_player_area;
      FrameLayout adPlayerArea = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerArea == null) {
        break missingId;
      }

      id = R.id.ad_starter;
      Button adStarter = ViewBindings.findChildViewById(rootView, id);
      if (adStarter == null) {
        break missingId;
      }

      id = R.id.debug_button;
      ImageView debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.main_player_surface_view;
      FrameLayout mainPlayerSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayerSurfaceView == null) {
        break missingId;
      }

      // playerUi must be a QlPlayerControlView, and playerUiCompose below must be a ComposeView. A
      // view found under these ids with another type fails at the assignment with
      // ClassCastException.
      id = R.id.player_ui;
      QlPlayerControlView playerUi = ViewBindings.findChildViewById(rootView, id);
      if (playerUi == null) {
        break missingId;
      }

      id = R.id.player_ui_compose;
      ComposeView playerUiCompose = ViewBindings.findChildViewById(rootView, id);
      if (playerUiCompose == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to FrameLayout, so a root of
      // another type throws ClassCastException here.
      return new QlPlayerFragmentLayoutBinding((FrameLayout) rootView, adPlayerArea, adStarter,
          debugButton, dialogContainer, mainPlayerSurfaceView, playerUi, playerUiCompose);
    }
    // Reached only through a break. It turns the stored id into a resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
