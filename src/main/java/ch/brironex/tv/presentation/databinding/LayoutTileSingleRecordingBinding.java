/*
 * Wraps layout_tile_single_recording in a binding that gives typed access to a poster card and
 * image plus five text views for channel, episode, profile, program name and timing. The inflate
 * overloads create the view tree and delegate to bind, which resolves the seven children by id one
 * after another. A binding object exists only once all seven are found; the first absent id ends
 * the process with an exception naming it. After that, the public fields and getRoot are the only
 * ways to reach the views.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class LayoutTileSingleRecordingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Its type is fixed by the cast in bind, so the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRecordingPoster;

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

  private LayoutTileSingleRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRecordingPoster, @NonNull ImageView ivRecordingPoster,
      @NonNull TextView tvChannelName, @NonNull TextView tvEpisodeName,
      @NonNull TextView tvProfileName, @NonNull TextView tvProgramName,
      @NonNull TextView tvProgramTiming) {
    this.rootView = rootView;
    this.cvRecordingPoster = cvRecordingPoster;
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
  public static LayoutTileSingleRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root detached, leaving it to the caller to place
    // it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTileSingleRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while the parent still supplies layout
    // params. Attaching happens only through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tile_single_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTileSingleRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run in the order of the fields, and the first null one breaks out to the throw with
    // id naming it. For example, if tv_episode_name is absent, the card, poster image and channel
    // lookups succeed, id becomes R.id.tv_episode_name, and that name appears in the message.
    missingId: {
      id = R.id.cv_recording_poster;
      CardView cvRecordingPoster = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordingPoster == null) {
        break missingId;
      }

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

      id = R.id.tv_program_timing;
      TextView tvProgramTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTiming == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views, so every public field holds a real
      // view, in line with its @NonNull annotation.
      return new LayoutTileSingleRecordingBinding((ConstraintLayout) rootView, cvRecordingPoster,
          ivRecordingPoster, tvChannelName, tvEpisodeName, tvProfileName, tvProgramName,
          tvProgramTiming);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
