/*
 * Binds the fragment_livetv layout to typed references for its event list, channel filter bar,
 * player container and surrounding layout views. Both inflate overloads inflate the layout and
 * then call bind, which resolves each child by id and throws on the first required one that is
 * absent. The detail page container and the player ConstraintLayout are looked up but never
 * checked, so their fields may be null and any code that reads them has to test for that first.
 * Every other field is guaranteed non-null.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.common.ui.ChannelFilterView;
import ch.brironex.tv.presentation.R;

public final class FragmentLivetvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with the cl_detail_page_fragment id.
   */
  @Nullable
  public final FrameLayout clDetailPageFragment;

  @NonNull
  public final ConstraintLayout clEpg;

  /**
   * Null when the inflated layout has no view with the cl_player id.
   */
  @Nullable
  public final ConstraintLayout clPlayer;

  @NonNull
  public final ChannelFilterView containerChannelFilterBar;

  @NonNull
  public final FrameLayout containerPlayer;

  @NonNull
  public final FrameLayout liveContainerEmptyList;

  @NonNull
  public final FrameLayout pbEventList;

  @NonNull
  public final RecyclerView rvEventList;

  private FragmentLivetvBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout clDetailPageFragment, @NonNull ConstraintLayout clEpg,
      @Nullable ConstraintLayout clPlayer, @NonNull ChannelFilterView containerChannelFilterBar,
      @NonNull FrameLayout containerPlayer, @NonNull FrameLayout liveContainerEmptyList,
      @NonNull FrameLayout pbEventList, @NonNull RecyclerView rvEventList) {
    this.rootView = rootView;
    this.clDetailPageFragment = clDetailPageFragment;
    this.clEpg = clEpg;
    this.clPlayer = clPlayer;
    this.containerChannelFilterBar = containerChannelFilterBar;
    this.containerPlayer = containerPlayer;
    this.liveContainerEmptyList = liveContainerEmptyList;
    this.pbEventList = pbEventList;
    this.rvEventList = rvEventList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivetvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivetvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters because attachToParent is passed as false here.
    // The manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivetvBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing;
    // the detail page container and the player layout are optional.
    int id;
    missingId: {
      id = R.id.cl_detail_page_fragment;
      // No null check follows, and id is reassigned at the next step before any break can happen,
      // so a missing optional view is never the name reported in the exception.
      FrameLayout clDetailPageFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_epg;
      ConstraintLayout clEpg = ViewBindings.findChildViewById(rootView, id);
      if (clEpg == null) {
        break missingId;
      }

      id = R.id.cl_player;
      ConstraintLayout clPlayer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_channel_filter_bar;
      ChannelFilterView containerChannelFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (containerChannelFilterBar == null) {
        break missingId;
      }

      id = R.id.container_player;
      FrameLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.live_container_empty_list;
      FrameLayout liveContainerEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (liveContainerEmptyList == null) {
        break missingId;
      }

      id = R.id.pb_event_list;
      FrameLayout pbEventList = ViewBindings.findChildViewById(rootView, id);
      if (pbEventList == null) {
        break missingId;
      }

      id = R.id.rv_event_list;
      RecyclerView rvEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventList == null) {
        break missingId;
      }

      // Optional views are passed through even when null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentLivetvBinding((ConstraintLayout) rootView, clDetailPageFragment, clEpg,
          clPlayer, containerChannelFilterBar, containerPlayer, liveContainerEmptyList, pbEventList,
          rvEventList);
    }
    // Example: if cl_epg is present but container_channel_filter_bar is not, id still holds the
    // filter bar id, and the message names it even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
