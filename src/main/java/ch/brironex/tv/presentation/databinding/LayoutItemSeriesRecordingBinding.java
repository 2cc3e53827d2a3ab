/*
 * Binds a series recording item: a ConstraintLayout with a recording poster, a series image, and
 * texts for the episode number, profile name and season name. inflate loads the layout and passes
 * its root to bind. bind checks the five children in turn and fails on the first missing one with
 * its resource name, so an instance always carries all five views.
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

public final class LayoutItemSeriesRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordingPoster;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSeasonName;

  private LayoutItemSeriesRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecordingPoster, @NonNull ImageView ivSeries,
      @NonNull TextView tvEpisodeNumber, @NonNull TextView tvProfileName,
      @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.ivRecordingPoster = ivRecordingPoster;
    this.ivSeries = ivSeries;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvProfileName = tvProfileName;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSeriesRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSeriesRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_series_recording, parent, false);
    // addView places the root as the parent's last child, so passing true yields the same binding
    // as false, plus that placement.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSeriesRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_recording_poster is also used by the single recording binding, but each binding
      // searches only under the root it is given.
      id = R.id.iv_recording_poster;
      ImageView ivRecordingPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingPoster == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      // tv_profile_name is fourth in order, so it is reported only when the poster, series image
      // and episode number were all found.
      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_season_name;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      return new LayoutItemSeriesRecordingBinding((ConstraintLayout) rootView, ivRecordingPoster,
          ivSeries, tvEpisodeNumber, tvProfileName, tvSeasonName);
    }
    // If only tv_season_name is missing, id still holds that value when the block exits, so the
    // message ends with its resource name rather than an earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
