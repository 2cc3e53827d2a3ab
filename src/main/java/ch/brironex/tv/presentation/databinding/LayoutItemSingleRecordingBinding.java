/*
 * Binds a single recording item: a ConstraintLayout with a poster image and texts for the channel,
 * episode, profile, program name and program timing. bind resolves those six children in a fixed
 * order and returns a binding only when all exist. inflate just loads the layout, optionally adds
 * it to a parent, and delegates to bind.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class LayoutItemSingleRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordingPoster;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProgramTiming;

  private LayoutItemSingleRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecordingPoster, @NonNull TextView tvChannelName,
      @NonNull TextView tvEpisodeName, @NonNull TextView tvProfileName,
      @NonNull TextView tvProgramName, @NonNull TextView tvProgramTiming) {
    this.rootView = rootView;
    this.ivRecordingPoster = ivRecordingPoster;
    this.tvChannelName = tvChannelName;
    this.tvEpisodeName = tvEpisodeName;
    this.tvProfileName = tvProfileName;
    this.tvProgramName = tvProgramName;
    this.tvProgramTiming = tvProgramTiming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSingleRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSingleRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_single_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSingleRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The poster id is checked first, so a row missing both the poster and the channel name
      // reports iv_recording_poster.
      id = R.id.iv_recording_poster;
      ImageView ivRecordingPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingPoster == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // No child here is optional: removing any of these ids from the layout makes every bind call
      // throw instead of yielding a null field.
      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // This is the last lookup; when it succeeds, the block falls through to construction instead
      // of breaking out.
      id = R.id.tv_program_timing;
      TextView tvProgramTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTiming == null) {
        break missingId;
      }

      return new LayoutItemSingleRecordingBinding((ConstraintLayout) rootView, ivRecordingPoster,
          tvChannelName, tvEpisodeName, tvProfileName, tvProgramName, tvProgramTiming);
    }
    // A missing view surfaces as a NullPointerException, so callers that want to catch lookup
    // failures must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
