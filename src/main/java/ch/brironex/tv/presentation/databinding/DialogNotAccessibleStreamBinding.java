/*
 * Wraps the view tree of R.layout.dialog_not_accessible_stream in an object with typed fields: six
 * child views found by id, plus the root itself exposed as clNotEntitled. Either inflate overload
 * inflates the layout and passes its root to bind. bind checks the children in a fixed order and
 * throws on the first absent id. Because clNotEntitled is taken straight from the root, that field
 * and getRoot return the same ConstraintLayout.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * Instances are created only inside bind through the private constructor, so every public field is
 * non-null once an instance exists.
 */
public final class DialogNotAccessibleStreamBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button btnBackToLive;

/**
 * Holds the same object as rootView; bind fills it by casting the root instead of searching, so it
 * has no id check of its own.
 */
@NonNull
public final ConstraintLayout clNotEntitled;

@NonNull
public final ImageButton closeDialogIcon;

@NonNull
public final ImageView imgNotEntitled;

@NonNull
public final ConstraintLayout textBlock;

@NonNull
public final TextView tvNotAccessibleBody;

@NonNull
public final TextView tvNotAccessibleTitle;

private DialogNotAccessibleStreamBinding(@NonNull ConstraintLayout rootView,
    @NonNull Button btnBackToLive, @NonNull ConstraintLayout clNotEntitled,
    @NonNull ImageButton closeDialogIcon, @NonNull ImageView imgNotEntitled,
    @NonNull ConstraintLayout textBlock, @NonNull TextView tvNotAccessibleBody,
    @NonNull TextView tvNotAccessibleTitle) {
  this.rootView = rootView;
  this.btnBackToLive = btnBackToLive;
  this.clNotEntitled = clNotEntitled;
  this.closeDialogIcon = closeDialogIcon;
  this.imgNotEntitled = imgNotEntitled;
  this.textBlock = textBlock;
  this.tvNotAccessibleBody = tvNotAccessibleBody;
  this.tvNotAccessibleTitle = tvNotAccessibleTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the view passed to bind, which is also the object stored in clNotEntitled.
  return rootView;
}

@NonNull
public static DialogNotAccessibleStreamBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates without a parent, leaving the root detached and without container layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogNotAccessibleStreamBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false here makes inflate return the layout root itself, which bind needs; attaching
  // happens afterwards through addView when requested.
  View root = inflater.inflate(R.layout.dialog_not_accessible_stream, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogNotAccessibleStreamBinding bind(@NonNull View rootView) {
  // Each lookup keeps its id so the first missing view can be reported.
  int id;
  // Breaking out of this block bypasses the return and reaches the throw, carrying in id the first
  // lookup that came back null.
  missingId: {
    id = R.id.btn_back_to_live;
    Button btnBackToLive = ViewBindings.findChildViewById(rootView, id);
    if (btnBackToLive == null) {
      break missingId;
    }

    // The cast happens after the first lookup but before the rest. If btn_back_to_live is found
    // and the root is not a ConstraintLayout, this throws ClassCastException even when a later
    // child is also missing.
    ConstraintLayout clNotEntitled = (ConstraintLayout) rootView;

    id = R.id.close_dialog_icon;
    ImageButton closeDialogIcon = ViewBindings.findChildViewById(rootView, id);
    if (closeDialogIcon == null) {
      break missingId;
    }

    id = R.id.img_not_entitled;
    ImageView imgNotEntitled = ViewBindings.findChildViewById(rootView, id);
    if (imgNotEntitled == null) {
      break missingId;
    }

    id = R.id.text_block;
    ConstraintLayout textBlock = ViewBindings.findChildViewById(rootView, id);
    if (textBlock == null) {
      break missingId;
    }

    id = R.id.tv_not_accessible_body;
    TextView tvNotAccessibleBody = ViewBindings.findChildViewById(rootView, id);
    if (tvNotAccessibleBody == null) {
      break missingId;
    }

    id = R.id.tv_not_accessible_title;
    TextView tvNotAccessibleTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvNotAccessibleTitle == null) {
      break missingId;
    }

    return new DialogNotAccessibleStreamBinding((ConstraintLayout) rootView, btnBackToLive,
        clNotEntitled, closeDialogIcon, imgNotEntitled, textBlock, tvNotAccessibleBody,
        tvNotAccessibleTitle);
  }
  // For example, if only tv_not_accessible_body is absent, id is R.id.tv_not_accessible_body when
  // the break fires, and its resource name, in package:id/name form, ends the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
