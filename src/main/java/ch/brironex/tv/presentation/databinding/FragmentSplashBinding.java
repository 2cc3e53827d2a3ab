/*
 * Binds the splash layout, whose ConstraintLayout root holds a logo image and a progress bar.
 * inflate creates the tree and passes the root to bind. bind resolves both views by id and builds
 * the binding, or throws a NullPointerException naming the first missing id.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewSplashLogo;

  @NonNull
  public final ProgressBar progressBarSplash;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewSplashLogo, @NonNull ProgressBar progressBarSplash) {
    this.rootView = rootView;
    this.imgViewSplashLogo = imgViewSplashLogo;
    this.progressBarSplash = progressBarSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. Passing parent
    // still gives the root layout params suited to it, and a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The logo is looked up before the progress bar, and that order decides which id the error
      // reports when both are absent.
      id = R.id.imgView_splash_logo;
      ImageView imgViewSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewSplashLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar_splash;
      ProgressBar progressBarSplash = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSplash == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, imgViewSplashLogo,
          progressBarSplash);
    }
    // Reached only by a break, when id holds the failed lookup; getResourceName turns it into the
    // readable name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
