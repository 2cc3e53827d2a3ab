/*
 * Holds typed references to the views of the event list item layout so callers need no repeated id
 * lookups. There are two ways to get an instance: inflate builds the layout and hands its root to
 * bind, or bind is called directly on a view that is already inflated. bind looks up eleven child
 * views by id and throws at the first one that is absent, so a binding it returns has every field
 * set. All fields are final, so the references stay tied to the one view tree they were found in.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * ViewBinding for {@link R.layout.event_list_item}
 */
public final class EventListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); the same object is also exposed as
   * layoutEventItemTop.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channelLogoActive;

  @NonNull
  public final TextView debugChannelId;

  @NonNull
  public final ImageView imgRecIndicator;

  @NonNull
  public final ImageView imgViewChannelLogo;

  @NonNull
  public final ImageView ivChannelDetails;

  @NonNull
  public final TextView labelChannelTitle;

  @NonNull
  public final TextView labelEventItemDuration;

  @NonNull
  public final TextView labelEventItemEpisodeName;

  @NonNull
  public final TextView labelEventItemTitle;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutEventItemTop;

  @NonNull
  public final ProgressBar progressEventItem;

  @NonNull
  public final View viewEvent;

  /**
   * Private so that instances are built only by bind, after all lookups have succeeded; every
   * argument is expected to be non-null.
   */
  private EventListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View channelLogoActive, @NonNull TextView debugChannelId,
      @NonNull ImageView imgRecIndicator, @NonNull ImageView imgViewChannelLogo,
      @NonNull ImageView ivChannelDetails, @NonNull TextView labelChannelTitle,
      @NonNull TextView labelEventItemDuration, @NonNull TextView labelEventItemEpisodeName,
      @NonNull TextView labelEventItemTitle, @NonNull ConstraintLayout layoutEventItemTop,
      @NonNull ProgressBar progressEventItem, @NonNull View viewEvent) {
    this.rootView = rootView;
    this.channelLogoActive = channelLogoActive;
    this.debugChannelId = debugChannelId;
    this.imgRecIndicator = imgRecIndicator;
    this.imgViewChannelLogo = imgViewChannelLogo;
    this.ivChannelDetails = ivChannelDetails;
    this.labelChannelTitle = labelChannelTitle;
    this.labelEventItemDuration = labelEventItemDuration;
    this.labelEventItemEpisodeName = labelEventItemEpisodeName;
    this.labelEventItemTitle = labelEventItemTitle;
    this.layoutEventItemTop = layoutEventItemTop;
    this.progressEventItem = progressEventItem;
    this.viewEvent = viewEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from the parent's type without adding it. The add happens below when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its resource id here before searching, so when a break leaves the block
    // this variable names the view that was not found.
    int id;
    // Any break jumps past the return to the exception below; reaching the return means all eleven
    // lookups succeeded.
    missingId: {
      id = R.id.channel_logo_active;
      // findChildViewById searches beneath the root; null means the layout has no child with this
      // id.
      View channelLogoActive = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoActive == null) {
        break missingId;
      }

      id = R.id.debug_channel_id;
      TextView debugChannelId = ViewBindings.findChildViewById(rootView, id);
      if (debugChannelId == null) {
        break missingId;
      }

      id = R.id.img_rec_indicator;
      ImageView imgRecIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgRecIndicator == null) {
        break missingId;
      }

      id = R.id.imgView_channel_logo;
      ImageView imgViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_channel_details;
      ImageView ivChannelDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelDetails == null) {
        break missingId;
      }

      id = R.id.label_channel_title;
      TextView labelChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelChannelTitle == null) {
        break missingId;
      }

      id = R.id.label_event_item_duration;
      TextView labelEventItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelEventItemDuration == null) {
        break missingId;
      }

      id = R.id.label_event_item_episode_name;
      TextView labelEventItemEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (labelEventItemEpisodeName == null) {
        break missingId;
      }

      id = R.id.label_event_item_title;
      TextView labelEventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEventItemTitle == null) {
        break missingId;
      }

      // Cast rather than searched. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout layoutEventItemTop = (ConstraintLayout) rootView;

      id = R.id.progress_event_item;
      ProgressBar progressEventItem = ViewBindings.findChildViewById(rootView, id);
      if (progressEventItem == null) {
        break missingId;
      }

      id = R.id.view_event;
      View viewEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewEvent == null) {
        break missingId;
      }

      return new EventListItemBinding((ConstraintLayout) rootView, channelLogoActive, debugChannelId,
          imgRecIndicator, imgViewChannelLogo, ivChannelDetails, labelChannelTitle,
          labelEventItemDuration, labelEventItemEpisodeName, labelEventItemTitle, layoutEventItemTop,
          progressEventItem, viewEvent);
    }
    // Converts the failing id into its full resource name, of the form package:id/view_event when
    // the last lookup failed, so the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a
    // partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
