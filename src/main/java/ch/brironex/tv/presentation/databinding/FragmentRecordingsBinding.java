/*
 * Gives typed, final references to the views of the recordings layout, so callers need no lookups
 * of their own. Either inflate overload builds the layout's view tree and passes its root to bind.
 * bind looks up eighteen child views by id in a fixed order. If every lookup succeeds, bind hands
 * them to the private constructor together with the root. If one fails, nothing is built and a
 * NullPointerException names that id. getRoot returns the same root that bind received, so the
 * binding stays tied to that one view tree.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.features.recordings.quota.QuotaIndicatorView;
import ch.brironex.tv.presentation.R;
import ch.brironex.tv.ui.PullDownToRefreshView;

public final class FragmentRecordingsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot. Its type is
   * ConstraintLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerEmptyResults;

  @NonNull
  public final Toolbar insiteToolbar;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvPlannedRecordings;

  @NonNull
  public final RecyclerView rvSeriesRecordings;

  @NonNull
  public final RecyclerView rvSingleRecordings;

  @NonNull
  public final ScrollView scroll;

  /**
   * One of two quota indicators in the layout. This one and storageInfoEmptyScenario have
   * different ids, and bind requires both to be present.
   */
  @NonNull
  public final QuotaIndicatorView storageInfo;

  @NonNull
  public final QuotaIndicatorView storageInfoEmptyScenario;

  @NonNull
  public final PullDownToRefreshView swipeRefreshLayout;

  @NonNull
  public final TextView tvPlannedRecordingsTitle;

  @NonNull
  public final TextView tvPlannedRecordingsTitleShowAll;

  @NonNull
  public final TextView tvSeriesRecordingsTitle;

  @NonNull
  public final TextView tvSeriesRecordingsTitleShowAll;

  @NonNull
  public final TextView tvSingleRecordingsTitle;

  @NonNull
  public final TextView tvSingleRecordingsTitleShowAll;

  /**
   * Private, so the static bind is the only way to get an instance, which means every field of any
   * instance was found non-null. Values are stored as given, with no further checks.
   */
  private FragmentRecordingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerEmptyResults, @NonNull Toolbar insiteToolbar,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull FrameLayout pbLoading,
      @NonNull RecyclerView rvPlannedRecordings, @NonNull RecyclerView rvSeriesRecordings,
      @NonNull RecyclerView rvSingleRecordings, @NonNull ScrollView scroll,
      @NonNull QuotaIndicatorView storageInfo,
      @NonNull QuotaIndicatorView storageInfoEmptyScenario,
      @NonNull PullDownToRefreshView swipeRefreshLayout,
      @NonNull TextView tvPlannedRecordingsTitle,
      @NonNull TextView tvPlannedRecordingsTitleShowAll,
      @NonNull TextView tvSeriesRecordingsTitle,
      @NonNull TextView tvSeriesRecordingsTitleShowAll,
      @NonNull TextView tvSingleRecordingsTitle,
      @NonNull TextView tvSingleRecordingsTitleShowAll) {
    this.rootView = rootView;
    this.containerEmptyResults = containerEmptyResults;
    this.insiteToolbar = insiteToolbar;
    this.line1 = line1;
    this.line2 = line2;
    this.pbLoading = pbLoading;
    this.rvPlannedRecordings = rvPlannedRecordings;
    this.rvSeriesRecordings = rvSeriesRecordings;
    this.rvSingleRecordings = rvSingleRecordings;
    this.scroll = scroll;
    this.storageInfo = storageInfo;
    this.storageInfoEmptyScenario = storageInfoEmptyScenario;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvPlannedRecordingsTitle = tvPlannedRecordingsTitle;
    this.tvPlannedRecordingsTitleShowAll = tvPlannedRecordingsTitleShowAll;
    this.tvSeriesRecordingsTitle = tvSeriesRecordingsTitle;
    this.tvSeriesRecordingsTitleShowAll = tvSeriesRecordingsTitleShowAll;
    this.tvSingleRecordingsTitle = tvSingleRecordingsTitle;
    this.tvSingleRecordingsTitleShowAll = tvSingleRecordingsTitleShowAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from a parent are not applied and the
   * root is not attached anywhere. The caller has to add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater returns
    // the parent instead of the layout's root, and bind would then search the wrong view. Passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_recordings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root. The ConstraintLayout cast is done only after all lookups
   * succeed, so a root of the wrong type that has all the ids fails with ClassCastException, not
   * the missing-view error.
   */
  @NonNull
  public static FragmentRecordingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id whose lookup came back null.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if both line2 and scroll are missing, line2 is checked first, so the message
      // names line2 and scroll is never looked up.
      id = R.id.container_empty_results;
      ConstraintLayout containerEmptyResults = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyResults == null) {
        break missingId;
      }

      id = R.id.insite_toolbar;
      Toolbar insiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (insiteToolbar == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_planned_recordings;
      RecyclerView rvPlannedRecordings = ViewBindings.findChildViewById(rootView, id);
      if (rvPlannedRecordings == null) {
        break missingId;
      }

      id = R.id.rv_series_recordings;
      RecyclerView rvSeriesRecordings = ViewBindings.findChildViewById(rootView, id);
      if (rvSeriesRecordings == null) {
        break missingId;
      }

      id = R.id.rv_single_recordings;
      RecyclerView rvSingleRecordings = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleRecordings == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.storage_info;
      QuotaIndicatorView storageInfo = ViewBindings.findChildViewById(rootView, id);
      if (storageInfo == null) {
        break missingId;
      }

      id = R.id.storage_info_empty_scenario;
      QuotaIndicatorView storageInfoEmptyScenario = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoEmptyScenario == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      PullDownToRefreshView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_planned_recordings_title;
      TextView tvPlannedRecordingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlannedRecordingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_planned_recordings_title_show_all;
      TextView tvPlannedRecordingsTitleShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlannedRecordingsTitleShowAll == null) {
        break missingId;
      }

      id = R.id.tv_series_recordings_title;
      TextView tvSeriesRecordingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesRecordingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_series_recordings_title_show_all;
      TextView tvSeriesRecordingsTitleShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesRecordingsTitleShowAll == null) {
        break missingId;
      }

      id = R.id.tv_single_recordings_title;
      TextView tvSingleRecordingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRecordingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_recordings_title_show_all;
      TextView tvSingleRecordingsTitleShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRecordingsTitleShowAll == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views, so no field of the new binding is
      // null.
      return new FragmentRecordingsBinding((ConstraintLayout) rootView, containerEmptyResults,
          insiteToolbar, line1, line2, pbLoading, rvPlannedRecordings, rvSeriesRecordings,
          rvSingleRecordings, scroll, storageInfo, storageInfoEmptyScenario, swipeRefreshLayout,
          tvPlannedRecordingsTitle, tvPlannedRecordingsTitleShowAll, tvSeriesRecordingsTitle,
          tvSeriesRecordingsTitleShowAll, tvSingleRecordingsTitle, tvSingleRecordingsTitleShowAll);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws instead of returning null, bind and both inflate overloads either return
    // a complete binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
