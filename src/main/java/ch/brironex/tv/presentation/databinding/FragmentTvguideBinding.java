/*
 * Binds the TV guide layout: five buttons, a channel filter view with a spacer, an EPG view and a
 * container for the empty list, all under a ConstraintLayout root. Inflating hands the root to
 * bind. bind resolves the nine child views by id in field order and passes them to the private
 * constructor. A binding is built only when every view is found; otherwise a NullPointerException
 * names the first missing id.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.common.ui.ChannelFilterView;
import ch.brironex.tv.presentation.R;

import com.google.android.material.button.MaterialButton;

import se.melravel.tvepg.epg.EPG;

public final class FragmentTvguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton while the other four buttons are plain Button. If a view of another
   * type sits under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnDatepicker;

  @NonNull
  public final Button btnNow;

  @NonNull
  public final Button btnNowStart;

  @NonNull
  public final Button btnPrimetime;

  @NonNull
  public final Button btnPrimetimeStart;

  @NonNull
  public final ChannelFilterView channelFilterBar;

  /**
   * Declared as plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View channelFilterBarSpacer;

  @NonNull
  public final EPG epg;

  @NonNull
  public final FrameLayout guideContainerEmptyList;

  /**
   * Private, with bind as the only caller, so every instance holds nine non-null views plus the
   * root.
   */
  private FragmentTvguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDatepicker, @NonNull Button btnNow, @NonNull Button btnNowStart,
      @NonNull Button btnPrimetime, @NonNull Button btnPrimetimeStart,
      @NonNull ChannelFilterView channelFilterBar, @NonNull View channelFilterBarSpacer,
      @NonNull EPG epg, @NonNull FrameLayout guideContainerEmptyList) {
    this.rootView = rootView;
    this.btnDatepicker = btnDatepicker;
    this.btnNow = btnNow;
    this.btnNowStart = btnNowStart;
    this.btnPrimetime = btnPrimetime;
    this.btnPrimetimeStart = btnPrimetimeStart;
    this.channelFilterBar = channelFilterBar;
    this.channelFilterBarSpacer = channelFilterBarSpacer;
    this.epg = epg;
    this.guideContainerEmptyList = guideContainerEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which is what
    // bind expects. parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_tvguide, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvguideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if btn_now and epg are both absent, the error
      // names btn_now and the later lookups never run.
      id = R.id.btn_datepicker;
      MaterialButton btnDatepicker = ViewBindings.findChildViewById(rootView, id);
      if (btnDatepicker == null) {
        break missingId;
      }

      id = R.id.btn_now;
      Button btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btn_now_start;
      Button btnNowStart = ViewBindings.findChildViewById(rootView, id);
      if (btnNowStart == null) {
        break missingId;
      }

      id = R.id.btn_primetime;
      Button btnPrimetime = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimetime == null) {
        break missingId;
      }

      id = R.id.btn_primetime_start;
      Button btnPrimetimeStart = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimetimeStart == null) {
        break missingId;
      }

      id = R.id.channel_filter_bar;
      ChannelFilterView channelFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (channelFilterBar == null) {
        break missingId;
      }

      id = R.id.channel_filter_bar_spacer;
      View channelFilterBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (channelFilterBarSpacer == null) {
        break missingId;
      }

      id = R.id.epg;
      EPG epg = ViewBindings.findChildViewById(rootView, id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.guide_container_empty_list;
      FrameLayout guideContainerEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (guideContainerEmptyList == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout but has all the
      // ids throws ClassCastException.
      return new FragmentTvguideBinding((ConstraintLayout) rootView, btnDatepicker, btnNow,
          btnNowStart, btnPrimetime, btnPrimetimeStart, channelFilterBar, channelFilterBarSpacer,
          epg, guideContainerEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
