/*
 * Wraps the search screen layout, whose root is a ConstraintLayout, and exposes its four required
 * child views as final fields. Both inflate overloads end in bind, which finds every child by id
 * and either builds the binding or throws. Because of this, a returned instance never holds a null
 * view, and callers reach the root through getRoot.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.common.ui.ChannelFilterView;
import ch.brironex.tv.presentation.R;

public final class SearchFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStarter;

  @NonNull
  public final ChannelFilterView filter;

  @NonNull
  public final View filterBarSpacer;

  @NonNull
  public final ViewFlipper flipper;

  private SearchFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStarter, @NonNull ChannelFilterView filter,
      @NonNull View filterBarSpacer, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.buttonStarter = buttonStarter;
    this.filter = filter;
    this.filterBarSpacer = filterBarSpacer;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root gets no layout params from a container and stays detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // Attaching through the inflater would return the parent instead of the new view that bind
    // needs.
    View root = inflater.inflate(R.layout.search_fragment_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the missing view's id in place.
      // Lookups run in a fixed order and stop at the first miss.
      id = R.id.button_starter;
      Button buttonStarter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStarter == null) {
        break missingId;
      }

      id = R.id.filter;
      ChannelFilterView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_bar_spacer;
      View filterBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (filterBarSpacer == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new SearchFragmentLayoutBinding((ConstraintLayout) rootView, buttonStarter, filter,
          filterBarSpacer, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
