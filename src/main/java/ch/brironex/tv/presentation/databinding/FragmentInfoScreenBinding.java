/*
 * Binds the fragment_info_screen layout, whose root is a ConstraintLayout, to typed references for
 * its body and header text, its call-to-action button and its logo image. Callers get an instance
 * from either inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind on a view they already inflated. bind looks up each child by id and either builds
 * the binding or throws, so every public field is non-null once an instance exists.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class FragmentInfoScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logo;

  private FragmentInfoScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button callToActionButton, @NonNull TextView header, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.body = body;
    this.callToActionButton = callToActionButton;
    this.header = header;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters for the
    // root. Attaching happens in the addView call below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoScreenBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action_button;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other view passed to
      // bind fails here with a ClassCastException.
      return new FragmentInfoScreenBinding((ConstraintLayout) rootView, body, callToActionButton,
          header, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
