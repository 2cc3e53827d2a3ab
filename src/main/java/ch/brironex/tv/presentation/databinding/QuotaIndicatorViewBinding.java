/*
 * Binds the quota indicator layout: a ConstraintLayout root with a top line of text, a bottom line
 * of text and a ProgressBar. Both inflate overloads end in bind, which looks up the three children
 * by id in order. The first missing one ends the lookup with a NullPointerException naming its
 * resource.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class QuotaIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomLineText;

  @NonNull
  public final ProgressBar indicatorBar;

  @NonNull
  public final TextView topLineText;

  private QuotaIndicatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomLineText, @NonNull ProgressBar indicatorBar,
      @NonNull TextView topLineText) {
    this.rootView = rootView;
    this.bottomLineText = bottomLineText;
    this.indicatorBar = indicatorBar;
    this.topLineText = topLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotaIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotaIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root, then adds it to
    // parent only when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.quota_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotaIndicatorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to that view's id. For
    // example, a missing indicator_bar leaves id as R.id.indicator_bar, and top_line_text is never
    // searched.
    missingId: {
      id = R.id.bottom_line_text;
      TextView bottomLineText = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineText == null) {
        break missingId;
      }

      id = R.id.indicator_bar;
      ProgressBar indicatorBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBar == null) {
        break missingId;
      }

      id = R.id.top_line_text;
      TextView topLineText = ViewBindings.findChildViewById(rootView, id);
      if (topLineText == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root is cast to ConstraintLayout, so
      // a root of another type throws ClassCastException here.
      return new QuotaIndicatorViewBinding((ConstraintLayout) rootView, bottomLineText,
          indicatorBar, topLineText);
    }
    // Reached only through a break. The id becomes its resource name in the exception message, so
    // the failure names the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
