/*
 * Binds the fragment_onboarding_screen layout to a WebView and a ContentLoadingProgressBar. Either
 * inflate overload inflates the layout and delegates to bind, which requires both children and
 * otherwise throws.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * Holds the WebView and the loading indicator of fragment_onboarding_screen under a FrameLayout
 * root.
 */
public final class FragmentOnboardingScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final WebView onboardingWebview;

  private FragmentOnboardingScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull WebView onboardingWebview) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.onboardingWebview = onboardingWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, so parent supplies layout parameters only. The
    // root is added to parent by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_webview;
      WebView onboardingWebview = ViewBindings.findChildViewById(rootView, id);
      if (onboardingWebview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a FrameLayout.
      return new FragmentOnboardingScreenBinding((FrameLayout) rootView, loadingIndicator,
          onboardingWebview);
    }
    // getResourceName converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
