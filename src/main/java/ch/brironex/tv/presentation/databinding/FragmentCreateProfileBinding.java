/*
 * Typed view references for the create profile screen, whose root is a FrameLayout holding a
 * headline, body text, a progress frame and a scroll view of steps. inflate produces the tree and
 * calls bind. bind checks the four children by id and throws naming the first absent one, so a
 * returned binding has no null fields.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * ViewBinding for {@link R.layout.fragment_create_profile}
 */
public final class FragmentCreateProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Typed as FrameLayout; a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout createProfileProgressbar;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ScrollView stepsScroll;

  private FragmentCreateProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull FrameLayout createProfileProgressbar, @NonNull TextView headline,
      @NonNull ScrollView stepsScroll) {
    this.rootView = rootView;
    this.body = body;
    this.createProfileProgressbar = createProfileProgressbar;
    this.headline = headline;
    this.stepsScroll = stepsScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order body, create_profile_progressbar, headline, steps_scroll decides which id
    // the error reports when several are missing.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.create_profile_progressbar;
      FrameLayout createProfileProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (createProfileProgressbar == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.steps_scroll;
      ScrollView stepsScroll = ViewBindings.findChildViewById(rootView, id);
      if (stepsScroll == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all checks pass; another root type throws
      // ClassCastException.
      return new FragmentCreateProfileBinding((FrameLayout) rootView, body, createProfileProgressbar,
          headline, stepsScroll);
    }
    // id still holds the failed lookup and is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
