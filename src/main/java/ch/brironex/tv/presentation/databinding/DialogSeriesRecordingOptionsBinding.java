/*
 * Inflates the series-recording options dialog layout and holds its close button, two switches,
 * two labels and two plain views as final fields, so callers reach them without repeated lookups.
 * Callers either call inflate, which builds the layout and passes its root to bind, or call bind
 * directly on a view tree they already have. bind looks up each required child by ID in a fixed
 * order. It either builds the holder or throws an exception naming the first ID it could not find.
 * The root must be a ConstraintLayout because bind casts it.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogSeriesRecordingOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final SwitchMaterial cbIsPrivate;

  @NonNull
  public final SwitchMaterial cbIsRecordingSeries;

  @NonNull
  public final View topSpaceLine;

  @NonNull
  public final TextView tvIsPrivate;

  @NonNull
  public final TextView tvRecordSeries;

  @NonNull
  public final View vGuideline;

  /**
   * The constructor is private, so instances come only from bind, which passes in only views it
   * has found; every field is therefore non-null once built.
   */
  private DialogSeriesRecordingOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull SwitchMaterial cbIsPrivate,
      @NonNull SwitchMaterial cbIsRecordingSeries, @NonNull View topSpaceLine,
      @NonNull TextView tvIsPrivate, @NonNull TextView tvRecordSeries, @NonNull View vGuideline) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbIsPrivate = cbIsPrivate;
    this.cbIsRecordingSeries = cbIsRecordingSeries;
    this.topSpaceLine = topSpaceLine;
    this.tvIsPrivate = tvIsPrivate;
    this.tvRecordSeries = tvRecordSeries;
    this.vGuideline = vGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeriesRecordingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeriesRecordingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because true would make the inflater
    // return the parent instead of the layout's own root; the parent still supplies layout params,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.dialog_series_recording_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeriesRecordingOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block reports exactly that one. For example, if btn_close is
    // found but cb_is_private is not, the message names cb_is_private and the later IDs are never
    // checked.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cb_is_private;
      SwitchMaterial cbIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbIsPrivate == null) {
        break missingId;
      }

      id = R.id.cb_is_recording_series;
      SwitchMaterial cbIsRecordingSeries = ViewBindings.findChildViewById(rootView, id);
      if (cbIsRecordingSeries == null) {
        break missingId;
      }

      id = R.id.top_space_line;
      View topSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceLine == null) {
        break missingId;
      }

      id = R.id.tv_is_private;
      TextView tvIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPrivate == null) {
        break missingId;
      }

      id = R.id.tv_record_series;
      TextView tvRecordSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSeries == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      View vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSeriesRecordingOptionsBinding((ConstraintLayout) rootView, btnClose,
          cbIsPrivate, cbIsRecordingSeries, topSpaceLine, tvIsPrivate, tvRecordSeries, vGuideline);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
