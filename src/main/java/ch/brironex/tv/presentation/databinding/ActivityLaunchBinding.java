/*
 * Inflates or binds the activity_launch layout and keeps typed references to its CoordinatorLayout
 * root, the activity_root ConstraintLayout and the player_home fragment container. Both inflate
 * overloads inflate without attaching and then hand the root to bind, which looks up each required
 * child and throws if one is absent.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final FragmentContainerView playerHome;

  private ActivityLaunchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull FragmentContainerView playerHome) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.playerHome = playerHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params still come from parent, and the view is added by
    // hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out with id still holding the missing view's
    // id, which is then turned into its resource name for the message.
    missingId: {
      id = R.id.activity_root;
      ConstraintLayout activityRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityRoot == null) {
        break missingId;
      }

      id = R.id.player_home;
      FragmentContainerView playerHome = ViewBindings.findChildViewById(rootView, id);
      if (playerHome == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
      // ClassCastException.
      return new ActivityLaunchBinding((CoordinatorLayout) rootView, activityRoot, playerHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
