/*
 * Gives typed access to the channel list management screen: two buttons, a name field, a toolbar,
 * a clear icon, a loading frame and a RecyclerView for the list. inflate builds the tree from
 * fragment_channel_list_management and passes the root to bind. bind looks up all seven views by
 * id in a fixed order and throws at the first absent one. A returned binding therefore never holds
 * a null field.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

/**
 * ViewBinding for {@link R.layout.fragment_channel_list_management}
 */
public final class FragmentChannelListManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditChannelList;

  @NonNull
  public final Button btnOptions;

  @NonNull
  public final AppCompatEditText etChannelListName;

  @NonNull
  public final Toolbar insiteToolbar;

  @NonNull
  public final ImageView ivClear;

  /**
   * Typed as FrameLayout; bind requires the view with this id to be a FrameLayout, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvNewChannelList;

  private FragmentChannelListManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEditChannelList, @NonNull Button btnOptions,
      @NonNull AppCompatEditText etChannelListName, @NonNull Toolbar insiteToolbar,
      @NonNull ImageView ivClear, @NonNull FrameLayout pbLoading,
      @NonNull RecyclerView rvNewChannelList) {
    this.rootView = rootView;
    this.btnEditChannelList = btnEditChannelList;
    this.btnOptions = btnOptions;
    this.etChannelListName = etChannelListName;
    this.insiteToolbar = insiteToolbar;
    this.ivClear = ivClear;
    this.pbLoading = pbLoading;
    this.rvNewChannelList = rvNewChannelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_list_management, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListManagementBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    // Lookups run in declaration order, so if several views are absent the message names the
    // first: btn_edit_channel_list before btn_options, and so on down to rv_new_channel_list.
    missingId: {
      id = R.id.btn_edit_channel_list;
      Button btnEditChannelList = ViewBindings.findChildViewById(rootView, id);
      if (btnEditChannelList == null) {
        break missingId;
      }

      id = R.id.btn_options;
      Button btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.et_channel_list_name;
      AppCompatEditText etChannelListName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelListName == null) {
        break missingId;
      }

      id = R.id.insite_toolbar;
      Toolbar insiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (insiteToolbar == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_new_channel_list;
      RecyclerView rvNewChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewChannelList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups pass; a different
      // root type throws ClassCastException at this point.
      return new FragmentChannelListManagementBinding((ConstraintLayout) rootView, btnEditChannelList,
          btnOptions, etChannelListName, insiteToolbar, ivClear, pbLoading, rvNewChannelList);
    }
    // getResourceName maps the int id back to its name, so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
