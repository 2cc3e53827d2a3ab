package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * Holds the single WebView of fragment_onboarding_screen under a FrameLayout root.
 */
public final class FragmentOnboardingScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView onboardingWebview;

  private FragmentOnboardingScreenBinding(@NonNull FrameLayout rootView,
      @NonNull WebView onboardingWebview) {
    this.rootView = rootView;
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
    // Inflated unattached and added by hand. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingScreenBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block. A missing WebView throws at once
    // with its resource name.
    int id = R.id.onboarding_webview;
    WebView onboardingWebview = ViewBindings.findChildViewById(rootView, id);
    if (onboardingWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentOnboardingScreenBinding((FrameLayout) rootView, onboardingWebview);
  }
}
