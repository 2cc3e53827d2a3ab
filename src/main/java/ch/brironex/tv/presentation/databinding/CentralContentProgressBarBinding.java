/*
 * Wraps the central_content_progress_bar layout, whose root is itself the
 * ContentLoadingProgressBar, so the binding exposes that same view both as getRoot() and as
 * loadingIndicator. inflate builds it detached and adds it to the parent only when asked, before
 * calling bind.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import ch.brironex.tv.presentation.R;

public final class CentralContentProgressBarBinding implements ViewBinding {
  @NonNull
  private final ContentLoadingProgressBar rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  private CentralContentProgressBarBinding(@NonNull ContentLoadingProgressBar rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CentralContentProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CentralContentProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.central_content_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentralContentProgressBarBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check bind makes is for a null root, which it reports
    // by throwing rather than returning.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast of the root; a layout whose root is not a ContentLoadingProgressBar throws
    // ClassCastException here.
    ContentLoadingProgressBar loadingIndicator = (ContentLoadingProgressBar) rootView;

    return new CentralContentProgressBarBinding((ContentLoadingProgressBar) rootView,
        loadingIndicator);
  }
}
