/*
 * Binds one search result item layout and holds twelve views as final fields: a click area, a
 * spacer, a guideline, three text lines, a fourth-line container with tag and extra text views,
 * logo and poster images, and a linear progress indicator. inflate builds the layout and passes
 * its root to bind, which looks up each child by ID in a fixed order. bind throws as soon as one
 * is missing, naming that ID, and otherwise returns a holder rooted at a ConstraintLayout. Callers
 * then fill the held views directly.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;
import ch.brironex.tv.ui.layout.WrapLinearLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class EpgSearchResultItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final Space gap;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final WrapLinearLayout line4;

  @NonNull
  public final TextView line4Extra;

  @NonNull
  public final TextView line4Tag;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * The constructor is private and is called only from bind after all twelve views are found, so
   * no field is ever null.
   */
  private EpgSearchResultItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickArea, @NonNull Space gap, @NonNull Guideline guideline,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull WrapLinearLayout line4, @NonNull TextView line4Extra, @NonNull TextView line4Tag,
      @NonNull ImageView logo, @NonNull ImageView poster,
      @NonNull LinearProgressIndicator progress) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.gap = gap;
    this.guideline = guideline;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line4Extra = line4Extra;
    this.line4Tag = line4Tag;
    this.logo = logo;
    this.poster = poster;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, giving a detached root; list code that has a parent would
    // normally use the three-argument form so that layout params come from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSearchResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the item's own root comes back instead of the parent; when
    // attachToParent is true, the root is added afterwards.
    View root = inflater.inflate(R.layout.epg_search_result_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSearchResultItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id keeps the ID of the current lookup. A break therefore
    // leaves id pointing at the first missing view; for example, with line_3 absent, the message
    // names line_3 and logo, poster and progress are never checked.
    missingId: {
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.gap;
      Space gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line_1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // line_4 must be a WrapLinearLayout; the generic lookup returns whatever type the variable
      // needs, so a view of another type under this ID fails with ClassCastException rather than
      // the missing-view exception.
      id = R.id.line_4;
      WrapLinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_4_extra;
      TextView line4Extra = ViewBindings.findChildViewById(rootView, id);
      if (line4Extra == null) {
        break missingId;
      }

      id = R.id.line_4_tag;
      TextView line4Tag = ViewBindings.findChildViewById(rootView, id);
      if (line4Tag == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new EpgSearchResultItemLayoutBinding((ConstraintLayout) rootView, clickArea, gap,
          guideline, line1, line2, line3, line4, line4Extra, line4Tag, logo, poster, progress);
    }
    // Resolves the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
