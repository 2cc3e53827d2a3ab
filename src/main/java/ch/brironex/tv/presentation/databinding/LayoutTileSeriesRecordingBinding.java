/*
 * Binds the layout_tile_series_recording layout to typed references for its poster card, poster
 * image, series image and three text views. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all six are found; otherwise it throws, naming the first id it could not find. Callers then
 * reach the views through the public final fields and getRoot.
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

public final class LayoutTileSeriesRecordingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRecordingPoster;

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

  private LayoutTileSeriesRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRecordingPoster, @NonNull ImageView ivRecordingPoster,
      @NonNull ImageView ivSeries, @NonNull TextView tvEpisodeNumber,
      @NonNull TextView tvProfileName, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.cvRecordingPoster = cvRecordingPoster;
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
  public static LayoutTileSeriesRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached, and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTileSeriesRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the separate addView call below, so attachToParent set to true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tile_series_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTileSeriesRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id that failed. The return inside the block is reached only when every lookup
    // succeeds. For example, if iv_series is absent, the first two lookups pass, id is set to
    // R.id.iv_series, and the message names that id.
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

      return new LayoutTileSeriesRecordingBinding((ConstraintLayout) rootView, cvRecordingPoster,
          ivRecordingPoster, ivSeries, tvEpisodeNumber, tvProfileName, tvSeasonName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // reports the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
