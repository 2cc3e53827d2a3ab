/*
 * Binds the channel selector screen: a divider, a name input, a toolbar, clear and search icons,
 * and the channel RecyclerView. Both inflate overloads end in bind, which can also be used on a
 * view inflated elsewhere. bind checks six ids in turn and throws with the resource name of the
 * first one it cannot find, so a binding that is returned has every field set.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for {@link R.layout.fragment_channel_selector}
 */
public final class FragmentChannelSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerListName;

  @NonNull
  public final AppCompatEditText etChannelListName;

  @NonNull
  public final Toolbar insiteToolbar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvChannelList;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private FragmentChannelSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerListName, @NonNull AppCompatEditText etChannelListName,
      @NonNull Toolbar insiteToolbar, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvChannelList) {
    this.rootView = rootView;
    this.dividerListName = dividerListName;
    this.etChannelListName = etChannelListName;
    this.insiteToolbar = insiteToolbar;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvChannelList = rvChannelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root layout params from parent; the
    // addView below performs the attach when asked.
    View root = inflater.inflate(R.layout.fragment_channel_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches, and breaks out on null, so the id left in place is the one that
    // failed. For example, it is R.id.iv_search if the first four lookups succeeded and the fifth
    // did not.
    missingId: {
      id = R.id.divider_list_name;
      View dividerListName = ViewBindings.findChildViewById(rootView, id);
      if (dividerListName == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      // rootView is cast here, after the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentChannelSelectorBinding((ConstraintLayout) rootView, dividerListName,
          etChannelListName, insiteToolbar, ivClear, ivSearch, rvChannelList);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
