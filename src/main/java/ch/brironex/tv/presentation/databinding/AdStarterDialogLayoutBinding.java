/*
 * Binds the ad_starter_dialog_layout view tree, whose LinearLayout root doubles as the adTools
 * field, and requires one child, the button_schedule Button. The inflate overloads build the tree
 * detached and pass it to bind, which throws a NullPointerException naming the missing id when the
 * button is absent.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class AdStarterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adTools;

  @NonNull
  public final Button buttonSchedule;

  private AdStarterDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adTools, @NonNull Button buttonSchedule) {
    this.rootView = rootView;
    this.adTools = adTools;
    this.buttonSchedule = buttonSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdStarterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdStarterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_starter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdStarterDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adTools is the root cast, not a looked-up child, so a root that is not a LinearLayout
      // fails here with ClassCastException before any id check.
      LinearLayout adTools = (LinearLayout) rootView;
      id = R.id.button_schedule;
      // button_schedule is the only lookup, so it is the only id the missing-view message can
      // name.
      Button buttonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSchedule == null) {
        break missingId;
      }

      return new AdStarterDialogLayoutBinding((LinearLayout) rootView, adTools, buttonSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
