/*
 * Binds the welcome dialog layout, holding two buttons, four guidelines, a logo image and the
 * title and content text views as final fields. inflate builds the view tree from the layout and
 * hands its root to bind, and bind can also be called on an existing tree. bind looks up all nine
 * children by ID in a fixed order and stops at the first one it cannot find, throwing with that
 * ID's name. Otherwise it returns a holder whose root is cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btMoreinfoWelcome;

  @NonNull
  public final Button btOkWelcome;

  @NonNull
  public final Guideline guidelineLeftWelcome;

  @NonNull
  public final Guideline guidelineLogoLeftWelcome;

  @NonNull
  public final Guideline guidelineLogoRightWelcome;

  @NonNull
  public final Guideline guidelineRightWelcome;

  @NonNull
  public final ImageView ivLogoWelcome;

  @NonNull
  public final TextView tvContentWelcome;

  @NonNull
  public final TextView tvTitleWelcome;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all nine
   * lookups have returned non-null views.
   */
  private DialogWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btMoreinfoWelcome, @NonNull Button btOkWelcome,
      @NonNull Guideline guidelineLeftWelcome, @NonNull Guideline guidelineLogoLeftWelcome,
      @NonNull Guideline guidelineLogoRightWelcome, @NonNull Guideline guidelineRightWelcome,
      @NonNull ImageView ivLogoWelcome, @NonNull TextView tvContentWelcome,
      @NonNull TextView tvTitleWelcome) {
    this.rootView = rootView;
    this.btMoreinfoWelcome = btMoreinfoWelcome;
    this.btOkWelcome = btOkWelcome;
    this.guidelineLeftWelcome = guidelineLeftWelcome;
    this.guidelineLogoLeftWelcome = guidelineLogoLeftWelcome;
    this.guidelineLogoRightWelcome = guidelineLogoRightWelcome;
    this.guidelineRightWelcome = guidelineRightWelcome;
    this.ivLogoWelcome = ivLogoWelcome;
    this.tvContentWelcome = tvContentWelcome;
    this.tvTitleWelcome = tvTitleWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns the layout's own root, which is
    // what bind expects; attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was absent. The
    // checks run in field order, so when several views are missing only bt_moreinfo_welcome, or
    // whichever comes first, is reported.
    missingId: {
      id = R.id.bt_moreinfo_welcome;
      Button btMoreinfoWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btMoreinfoWelcome == null) {
        break missingId;
      }

      id = R.id.bt_ok_welcome;
      Button btOkWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btOkWelcome == null) {
        break missingId;
      }

      // The guidelines are treated as required just like the visible views, so a layout without
      // any of these four IDs fails here in the same way as a missing button.
      id = R.id.guideline_left_welcome;
      Guideline guidelineLeftWelcome = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftWelcome == null) {
        break missingId;
      }

      id = R.id.guideline_logo_left_welcome;
      Guideline guidelineLogoLeftWelcome = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogoLeftWelcome == null) {
        break missingId;
      }

      id = R.id.guideline_logo_right_welcome;
      Guideline guidelineLogoRightWelcome = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogoRightWelcome == null) {
        break missingId;
      }

      id = R.id.guideline_right_welcome;
      Guideline guidelineRightWelcome = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightWelcome == null) {
        break missingId;
      }

      id = R.id.iv_logo_welcome;
      ImageView ivLogoWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoWelcome == null) {
        break missingId;
      }

      id = R.id.tv_content_welcome;
      TextView tvContentWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWelcome == null) {
        break missingId;
      }

      id = R.id.tv_title_welcome;
      TextView tvTitleWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWelcome == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogWelcomeBinding((ConstraintLayout) rootView, btMoreinfoWelcome, btOkWelcome,
          guidelineLeftWelcome, guidelineLogoLeftWelcome, guidelineLogoRightWelcome,
          guidelineRightWelcome, ivLogoWelcome, tvContentWelcome, tvTitleWelcome);
    }
    // Converts the failed numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
