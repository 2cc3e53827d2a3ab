/*
 * Binds the dialog_delete_recording layout, exposing abort and confirm MaterialButtons, a waiting
 * ProgressBar and a text view beneath a ConstraintLayout root. The two inflate overloads inflate
 * without attaching, add the root to the given parent only when asked, and return bind's result.
 * bind fetches each of the four children by id in turn and constructs the binding only once all
 * are found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.button.MaterialButton;

public final class DialogDeleteRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteRecordingDialogButtonAbort;

  @NonNull
  public final MaterialButton btnDeleteRecordingDialogButtonConfirm;

  @NonNull
  public final ProgressBar pbWaitingResponse;

  @NonNull
  public final TextView tvDeleteRecordingDialogText;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private DialogDeleteRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteRecordingDialogButtonAbort,
      @NonNull MaterialButton btnDeleteRecordingDialogButtonConfirm,
      @NonNull ProgressBar pbWaitingResponse, @NonNull TextView tvDeleteRecordingDialogText) {
    this.rootView = rootView;
    this.btnDeleteRecordingDialogButtonAbort = btnDeleteRecordingDialogButtonAbort;
    this.btnDeleteRecordingDialogButtonConfirm = btnDeleteRecordingDialogButtonConfirm;
    this.pbWaitingResponse = pbWaitingResponse;
    this.tvDeleteRecordingDialogText = tvDeleteRecordingDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets inflation use its layout params without adding the
    // view; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_delete_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before the lookup so that, on failure, the shared error path knows which
      // view was missing.
      id = R.id.btn_delete_recording_dialog_button_abort;
      MaterialButton btnDeleteRecordingDialogButtonAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRecordingDialogButtonAbort == null) {
        break missingId;
      }

      id = R.id.btn_delete_recording_dialog_button_confirm;
      MaterialButton btnDeleteRecordingDialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRecordingDialogButtonConfirm == null) {
        break missingId;
      }

      id = R.id.pb_waiting_response;
      ProgressBar pbWaitingResponse = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitingResponse == null) {
        break missingId;
      }

      id = R.id.tv_delete_recording_dialog_text;
      TextView tvDeleteRecordingDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRecordingDialogText == null) {
        break missingId;
      }

      return new DialogDeleteRecordingBinding((ConstraintLayout) rootView,
          btnDeleteRecordingDialogButtonAbort, btnDeleteRecordingDialogButtonConfirm,
          pbWaitingResponse, tvDeleteRecordingDialogText);
    }
    // Example: if pb_waiting_response is absent, id holds R.id.pb_waiting_response here and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
