/*
 * Wraps the view tree of R.layout.dialog_rec_source in an object exposing six typed child views.
 * The children are looked up under the same ids and in the same order as DialogRecBinding, but
 * against this separate layout resource. Both inflate overloads inflate the layout and pass its
 * root to bind. bind either builds the binding with the root cast to ConstraintLayout or throws
 * naming the first missing id.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.button.MaterialButton;

/**
 * Only bind reaches the private constructor, so each field is assigned once and is non-null on any
 * built instance.
 */
public final class DialogRecSourceBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final MaterialButton btnCancel;

@NonNull
public final ConstraintLayout clRecDialog;

@NonNull
public final ConstraintLayout clRecDialogSource;

@NonNull
public final LinearLayout llSeries;

@NonNull
public final LinearLayout llSingle;

@NonNull
public final TextView tvTitle;

private DialogRecSourceBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialButton btnCancel, @NonNull ConstraintLayout clRecDialog,
    @NonNull ConstraintLayout clRecDialogSource, @NonNull LinearLayout llSeries,
    @NonNull LinearLayout llSingle, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnCancel = btnCancel;
  this.clRecDialog = clRecDialog;
  this.clRecDialogSource = clRecDialogSource;
  this.llSeries = llSeries;
  this.llSingle = llSingle;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the same root passed to bind, typed as ConstraintLayout.
  return rootView;
}

@NonNull
public static DialogRecSourceBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root stays detached and gets no container layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogRecSourceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Not attaching here makes inflate return the layout root, which bind requires; attachment, when
  // requested, is done by addView below.
  View root = inflater.inflate(R.layout.dialog_rec_source, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogRecSourceBinding bind(@NonNull View rootView) {
  // Each lookup keeps its id so the first missing view can be reported.
  int id;
  // Breaking out of this block skips the return and falls through to the throw, with id holding
  // the failed lookup.
  missingId: {
    id = R.id.btn_cancel;
    MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.cl_rec_dialog;
    ConstraintLayout clRecDialog = ViewBindings.findChildViewById(rootView, id);
    if (clRecDialog == null) {
      break missingId;
    }

    id = R.id.cl_rec_dialog_source;
    ConstraintLayout clRecDialogSource = ViewBindings.findChildViewById(rootView, id);
    if (clRecDialogSource == null) {
      break missingId;
    }

    id = R.id.ll_series;
    LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
    if (llSeries == null) {
      break missingId;
    }

    id = R.id.ll_single;
    LinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
    if (llSingle == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // The cast runs only once all six children are found, so any missing child is reported before
    // a wrong root type.
    return new DialogRecSourceBinding((ConstraintLayout) rootView, btnCancel, clRecDialog,
        clRecDialogSource, llSeries, llSingle, tvTitle);
  }
  // For example, if cl_rec_dialog_source is missing, id is R.id.cl_rec_dialog_source and the
  // message ends with its name in package:id/cl_rec_dialog_source form.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
