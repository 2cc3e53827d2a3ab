/*
 * Binds the fragment_recording_section layout, rooted in a FrameLayout, to typed references. These
 * are a QuotaIndicatorView, a toolbar, a RecyclerView, a PullDownToRefreshView, a LinearLayout
 * named containerEmptyResults and a FrameLayout named pbLoading. Callers go through either inflate
 * overload, which inflates and then calls bind, or call bind on an existing view. bind resolves
 * the six children in a fixed order and throws for the first absent one, so every field of a
 * returned binding is non-null.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.features.recordings.quota.QuotaIndicatorView;
import ch.brironex.tv.presentation.R;
import ch.brironex.tv.ui.PullDownToRefreshView;

public final class FragmentRecordingSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuotaIndicatorView childStorageInfo;

  @NonNull
  public final LinearLayout containerEmptyResults;

  @NonNull
  public final Toolbar insiteToolbar;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvChildRecordings;

  @NonNull
  public final PullDownToRefreshView swipeRefreshLayout;

  private FragmentRecordingSectionBinding(@NonNull FrameLayout rootView,
      @NonNull QuotaIndicatorView childStorageInfo,
      @NonNull LinearLayout containerEmptyResults, @NonNull Toolbar insiteToolbar,
      @NonNull FrameLayout pbLoading, @NonNull RecyclerView rvChildRecordings,
      @NonNull PullDownToRefreshView swipeRefreshLayout) {
    this.rootView = rootView;
    this.childStorageInfo = childStorageInfo;
    this.containerEmptyResults = containerEmptyResults;
    this.insiteToolbar = insiteToolbar;
    this.pbLoading = pbLoading;
    this.rvChildRecordings = rvChildRecordings;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and its layout
    // parameters are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes layout parameters.
    // Attachment happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recording_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingSectionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if child_storage_info is present but insite_toolbar and rv_child_recordings are
      // both missing, the third check breaks out and the message names insite_toolbar.
      id = R.id.child_storage_info;
      QuotaIndicatorView childStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (childStorageInfo == null) {
        break missingId;
      }

      id = R.id.container_empty_results;
      LinearLayout containerEmptyResults = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyResults == null) {
        break missingId;
      }

      id = R.id.insite_toolbar;
      Toolbar insiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (insiteToolbar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_child_recordings;
      RecyclerView rvChildRecordings = ViewBindings.findChildViewById(rootView, id);
      if (rvChildRecordings == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      PullDownToRefreshView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; the six children are handed over in
      // constructor parameter order.
      return new FragmentRecordingSectionBinding((FrameLayout) rootView, childStorageInfo,
          containerEmptyResults, insiteToolbar, pbLoading, rvChildRecordings, swipeRefreshLayout);
    }
    // Resolves the numeric id into its resource name, so the NullPointerException text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
