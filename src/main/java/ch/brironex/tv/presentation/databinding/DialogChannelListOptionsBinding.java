/*
 * Gives typed access to the dialog_channel_list_options layout: a title, a privacy switch, delete
 * and done buttons, and three divider views, all under a ConstraintLayout root. inflate creates
 * the layout detached, attaches it only when asked, and passes it to bind. bind searches the root
 * for the seven children in a fixed order and throws on the first one it cannot find, so a binding
 * object exists only when every field is non-null.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class DialogChannelListOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteChannelList;

  @NonNull
  public final Button btnDone;

  /**
   * The three divider fields are plain View references, since bind requests them without a
   * narrower type.
   */
  @NonNull
  public final View dividerBtnDeleteChannelList;

  @NonNull
  public final View dividerDoneBtn;

  @NonNull
  public final View dividerSwitchPrivacy;

  /**
   * Typed as android.widget.Switch, so the layout element must be assignable to that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchChannelListPrivacy;

  @NonNull
  public final TextView tvTitle;

  private DialogChannelListOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteChannelList, @NonNull Button btnDone,
      @NonNull View dividerBtnDeleteChannelList, @NonNull View dividerDoneBtn,
      @NonNull View dividerSwitchPrivacy, @NonNull Switch switchChannelListPrivacy,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteChannelList = btnDeleteChannelList;
    this.btnDone = btnDone;
    this.dividerBtnDeleteChannelList = dividerBtnDeleteChannelList;
    this.dividerDoneBtn = dividerDoneBtn;
    this.dividerSwitchPrivacy = dividerSwitchPrivacy;
    this.switchChannelListPrivacy = switchChannelListPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates against container for its layout
    // params, then calls container.addView(root) once before binding.
    View root = inflater.inflate(R.layout.dialog_channel_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelListOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if both btn_done and tv_title were missing, the exception
    // would name btn_done, because the block is left at the first null.
    missingId: {
      id = R.id.btn_delete_channel_list;
      Button btnDeleteChannelList = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteChannelList == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.divider_btn_delete_channel_list;
      View dividerBtnDeleteChannelList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnDeleteChannelList == null) {
        break missingId;
      }

      id = R.id.divider_done_btn;
      View dividerDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerDoneBtn == null) {
        break missingId;
      }

      id = R.id.divider_switch_privacy;
      View dividerSwitchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dividerSwitchPrivacy == null) {
        break missingId;
      }

      id = R.id.switch_channel_list_privacy;
      Switch switchChannelListPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (switchChannelListPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new DialogChannelListOptionsBinding((ConstraintLayout) rootView, btnDeleteChannelList,
          btnDone, dividerBtnDeleteChannelList, dividerDoneBtn, dividerSwitchPrivacy,
          switchChannelListPrivacy, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
