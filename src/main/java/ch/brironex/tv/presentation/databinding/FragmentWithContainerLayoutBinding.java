/*
 * Binds a layout whose root is itself a FragmentContainerView, so no child lookup is needed. bind
 * checks the root for null and casts it, and both rootView and fcv end up referring to the same
 * view.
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

public final class FragmentWithContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcv;

  private FragmentWithContainerLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcv) {
    this.rootView = rootView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_with_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithContainerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root from being
    // stored. It throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FragmentContainerView fcv = (FragmentContainerView) rootView;

    return new FragmentWithContainerLayoutBinding((FragmentContainerView) rootView, fcv);
  }
}
