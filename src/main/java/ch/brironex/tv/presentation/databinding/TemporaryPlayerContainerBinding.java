/*
 * Wraps a layout whose root is a FragmentContainerView and exposes that root both through getRoot
 * and as playerFragmentContainer. No child is looked up by id, so bind fails only on a null root
 * or a root of another type.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class TemporaryPlayerContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final FragmentContainerView playerFragmentContainer;

  private TemporaryPlayerContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView playerFragmentContainer) {
    this.rootView = rootView;
    this.playerFragmentContainer = playerFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemporaryPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemporaryPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the container itself reaches bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.temporary_player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemporaryPlayerContainerBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time, so a null root is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    FragmentContainerView playerFragmentContainer = (FragmentContainerView) rootView;

    return new TemporaryPlayerContainerBinding((FragmentContainerView) rootView,
        playerFragmentContainer);
  }
}
