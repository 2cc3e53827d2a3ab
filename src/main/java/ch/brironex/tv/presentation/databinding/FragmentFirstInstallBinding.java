/*
 * Typed access to the first install screen: headline, body text and a progress frame under a
 * FrameLayout root. inflate creates the tree and delegates to bind. bind resolves the three
 * children by id and throws naming the first one missing, so callers receive either a complete
 * binding or an exception.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * ViewBinding for {@link R.layout.fragment_first_install}
 */
public final class FragmentFirstInstallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Typed as FrameLayout; bind fails with ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final FrameLayout firstInstallProgressbar;

  @NonNull
  public final TextView headline;

  private FragmentFirstInstallBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull FrameLayout firstInstallProgressbar, @NonNull TextView headline) {
    this.rootView = rootView;
    this.body = body;
    this.firstInstallProgressbar = firstInstallProgressbar;
    this.headline = headline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attachment; if attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_first_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstInstallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it identifies the absent view. With body
    // present but first_install_progressbar missing, the message names first_install_progressbar.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.first_install_progressbar;
      FrameLayout firstInstallProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (firstInstallProgressbar == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new FragmentFirstInstallBinding((FrameLayout) rootView, body, firstInstallProgressbar,
          headline);
    }
    // Resolves the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
