/*
 * Wraps the view tree of R.layout.dialog_first_install_replay_channels in an object whose final
 * fields point at six child views, so callers reach them without looking them up again. Both
 * inflate overloads end in bind, which searches for each child once, in a fixed order, and then
 * either builds the binding or throws for the first id it cannot find. The root must be a
 * ConstraintLayout, because bind casts it once every lookup has succeeded.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * Instances come only from bind through the private constructor, so each field is set exactly once
 * and none is null when construction succeeds.
 */
public final class DialogFirstInstallReplayChannelsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Barrier barrier;

@NonNull
public final Button closeCollections;

@NonNull
public final TextView header;

@NonNull
public final ProgressBar progress;

@NonNull
public final RecyclerView recycler;

@NonNull
public final View spacer;

private DialogFirstInstallReplayChannelsBinding(@NonNull ConstraintLayout rootView,
    @NonNull Barrier barrier, @NonNull Button closeCollections, @NonNull TextView header,
    @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull View spacer) {
  this.rootView = rootView;
  this.barrier = barrier;
  this.closeCollections = closeCollections;
  this.header = header;
  this.progress = progress;
  this.recycler = recycler;
  this.spacer = spacer;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the very view that was handed to bind, typed as ConstraintLayout rather than plain
  // View.
  return rootView;
}

@NonNull
public static DialogFirstInstallReplayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root gets no container layout params and stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogFirstInstallReplayChannelsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is passed as false even when attaching, so inflate returns the layout's own root
  // rather than the parent; the parent, if given, still supplies layout params, and addView below
  // does the attaching.
  View root = inflater.inflate(R.layout.dialog_first_install_replay_channels, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogFirstInstallReplayChannelsBinding bind(@NonNull View rootView) {
  // Each lookup keeps its id so the first missing view can be reported.
  int id;
  // A break out of this labeled block skips the return and falls through to the throw, with id
  // still holding the lookup that failed.
  missingId: {
    id = R.id.barrier;
    Barrier barrier = ViewBindings.findChildViewById(rootView, id);
    if (barrier == null) {
      break missingId;
    }

    id = R.id.close_collections;
    Button closeCollections = ViewBindings.findChildViewById(rootView, id);
    if (closeCollections == null) {
      break missingId;
    }

    id = R.id.header;
    TextView header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      break missingId;
    }

    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      break missingId;
    }

    id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      break missingId;
    }

    id = R.id.spacer;
    View spacer = ViewBindings.findChildViewById(rootView, id);
    if (spacer == null) {
      break missingId;
    }

    // The root cast runs only after all six lookups succeed, so a missing child is always reported
    // before a wrong root type.
    return new DialogFirstInstallReplayChannelsBinding((ConstraintLayout) rootView, barrier,
        closeCollections, header, progress, recycler, spacer);
  }
  // For example, if recycler is absent, id equals R.id.recycler and the message ends with its
  // resource name in package:id/recycler form.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
