/*
 * Holds references to the dialog_first_install_replay_activate layout: title and body text views
 * and two buttons, replay_activate and replay_continue, under a ConstraintLayout root. inflate
 * creates the tree detached, adds it to the parent only if requested, and then calls bind. bind
 * resolves the four children in the order body, replayActivate, replayContinue, title, and stops
 * with a NullPointerException at the first absent one.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class DialogFirstInstallReplayActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the body element in the layout must be a TextView or a subclass of
   * it, or bind fails on the assignment.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final Button replayActivate;

  @NonNull
  public final Button replayContinue;

  @NonNull
  public final TextView title;

  private DialogFirstInstallReplayActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull Button replayActivate, @NonNull Button replayContinue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.replayActivate = replayActivate;
    this.replayContinue = replayContinue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstInstallReplayActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstInstallReplayActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_install_replay_activate, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, since parent
    // is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstInstallReplayActivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.replay_activate;
      Button replayActivate = ViewBindings.findChildViewById(rootView, id);
      if (replayActivate == null) {
        break missingId;
      }

      id = R.id.replay_continue;
      Button replayContinue = ViewBindings.findChildViewById(rootView, id);
      if (replayContinue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each lookup above breaks out of the
      // block when it returns null.
      return new DialogFirstInstallReplayActivateBinding((ConstraintLayout) rootView, body,
          replayActivate, replayContinue, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
