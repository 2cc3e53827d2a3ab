/*
 * Wraps the view tree of R.layout.dialog_rec_config, whose root is a ScrollView, in an object with
 * seventeen typed child-view fields. The fields cover two buttons, several layout containers, four
 * image views grouped as start and end increase and decrease pairs, a progress bar, two switches
 * and five text views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child once, in a fixed order, and throws naming the first id it cannot find. Only
 * after every lookup succeeds is the root cast to ScrollView and the binding built.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances come only from bind through the private constructor, so all seventeen child fields
 * plus the root are set once and are non-null on any built instance.
 */
public final class DialogRecConfigBinding implements ViewBinding {
/**
 * Typed as ScrollView, unlike the ConstraintLayout roots elsewhere, so getRoot and the cast in
 * bind both depend on the layout's outermost element being a ScrollView.
 */
@NonNull
private final ScrollView rootView;

@NonNull
public final MaterialButton btnBack;

@NonNull
public final MaterialButton btnStart;

@NonNull
public final ConstraintLayout clLabels;

@NonNull
public final ConstraintLayout clRecordingDialogActionTimes;

@NonNull
public final ConstraintLayout frameLayout2;

/**
 * The four ImageView fields from here on are separate lookups; bind requires all four, and the
 * absence of any one aborts the whole binding.
 */
@NonNull
public final ImageView imGuardTimeEndDecrease;

@NonNull
public final ImageView imGuardTimeEndIncrease;

@NonNull
public final ImageView imGuardTimeStartDecrease;

@NonNull
public final ImageView imGuardTimeStartIncrease;

@NonNull
public final ProgressBar pbWaitingResponse;

/**
 * seriesRecordingSwitch and swIsPrivate are declared with different switch classes, so each must
 * match the class used for its id in the layout.
 */
@NonNull
public final SwitchCompat seriesRecordingSwitch;

@NonNull
public final SwitchMaterial swIsPrivate;

@NonNull
public final TextView tvAfterBuffer;

@NonNull
public final TextView tvBeforeBuffer;

@NonNull
public final TextView tvGuardTimeEnd;

@NonNull
public final TextView tvGuardTimeStart;

@NonNull
public final TextView tvTitle;

/**
 * The parameter order mirrors the lookup order in bind, and the call at the end of bind passes
 * arguments positionally, so reordering one side without the other silently swaps views of the
 * same type, such as the five TextViews.
 */
private DialogRecConfigBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBack,
    @NonNull MaterialButton btnStart, @NonNull ConstraintLayout clLabels,
    @NonNull ConstraintLayout clRecordingDialogActionTimes,
    @NonNull ConstraintLayout frameLayout2, @NonNull ImageView imGuardTimeEndDecrease,
    @NonNull ImageView imGuardTimeEndIncrease, @NonNull ImageView imGuardTimeStartDecrease,
    @NonNull ImageView imGuardTimeStartIncrease, @NonNull ProgressBar pbWaitingResponse,
    @NonNull SwitchCompat seriesRecordingSwitch, @NonNull SwitchMaterial swIsPrivate,
    @NonNull TextView tvAfterBuffer, @NonNull TextView tvBeforeBuffer,
    @NonNull TextView tvGuardTimeEnd, @NonNull TextView tvGuardTimeStart,
    @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnBack = btnBack;
  this.btnStart = btnStart;
  this.clLabels = clLabels;
  this.clRecordingDialogActionTimes = clRecordingDialogActionTimes;
  this.frameLayout2 = frameLayout2;
  this.imGuardTimeEndDecrease = imGuardTimeEndDecrease;
  this.imGuardTimeEndIncrease = imGuardTimeEndIncrease;
  this.imGuardTimeStartDecrease = imGuardTimeStartDecrease;
  this.imGuardTimeStartIncrease = imGuardTimeStartIncrease;
  this.pbWaitingResponse = pbWaitingResponse;
  this.seriesRecordingSwitch = seriesRecordingSwitch;
  this.swIsPrivate = swIsPrivate;
  this.tvAfterBuffer = tvAfterBuffer;
  this.tvBeforeBuffer = tvBeforeBuffer;
  this.tvGuardTimeEnd = tvGuardTimeEnd;
  this.tvGuardTimeStart = tvGuardTimeStart;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ScrollView getRoot() {
  // Narrows the return type of the ViewBinding method to ScrollView, so callers get the scroll
  // container without casting.
  return rootView;
}

@NonNull
public static DialogRecConfigBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, leaving the root detached and without container layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogRecConfigBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so inflate returns the ScrollView root rather than the parent; when
  // attachToParent is true, addView below attaches it after layout params have come from the
  // parent.
  View root = inflater.inflate(R.layout.dialog_rec_config, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogRecConfigBinding bind(@NonNull View rootView) {
  // Each lookup keeps its id so the first missing view can be reported.
  int id;
  // A break from this block skips the return and reaches the throw, leaving id set to the lookup
  // that failed.
  missingId: {
    id = R.id.btn_back;
    MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.btn_start;
    MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
    if (btnStart == null) {
      break missingId;
    }

    id = R.id.cl_labels;
    ConstraintLayout clLabels = ViewBindings.findChildViewById(rootView, id);
    if (clLabels == null) {
      break missingId;
    }

    id = R.id.cl_recording_dialog_action_times;
    ConstraintLayout clRecordingDialogActionTimes = ViewBindings.findChildViewById(rootView, id);
    if (clRecordingDialogActionTimes == null) {
      break missingId;
    }

    id = R.id.frameLayout2;
    ConstraintLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
    if (frameLayout2 == null) {
      break missingId;
    }

    id = R.id.im_guard_time_end_decrease;
    ImageView imGuardTimeEndDecrease = ViewBindings.findChildViewById(rootView, id);
    if (imGuardTimeEndDecrease == null) {
      break missingId;
    }

    id = R.id.im_guard_time_end_increase;
    ImageView imGuardTimeEndIncrease = ViewBindings.findChildViewById(rootView, id);
    if (imGuardTimeEndIncrease == null) {
      break missingId;
    }

    id = R.id.im_guard_time_start_decrease;
    ImageView imGuardTimeStartDecrease = ViewBindings.findChildViewById(rootView, id);
    if (imGuardTimeStartDecrease == null) {
      break missingId;
    }

    id = R.id.im_guard_time_start_increase;
    ImageView imGuardTimeStartIncrease = ViewBindings.findChildViewById(rootView, id);
    if (imGuardTimeStartIncrease == null) {
      break missingId;
    }

    id = R.id.pb_waiting_response;
    ProgressBar pbWaitingResponse = ViewBindings.findChildViewById(rootView, id);
    if (pbWaitingResponse == null) {
      break missingId;
    }

    id = R.id.series_recording_switch;
    // The generic lookup casts its result to the declared local type, so a view under this id of
    // another class fails here with ClassCastException, not with the missing-view message.
    SwitchCompat seriesRecordingSwitch = ViewBindings.findChildViewById(rootView, id);
    if (seriesRecordingSwitch == null) {
      break missingId;
    }

    id = R.id.sw_is_private;
    SwitchMaterial swIsPrivate = ViewBindings.findChildViewById(rootView, id);
    if (swIsPrivate == null) {
      break missingId;
    }

    id = R.id.tv_after_buffer;
    TextView tvAfterBuffer = ViewBindings.findChildViewById(rootView, id);
    if (tvAfterBuffer == null) {
      break missingId;
    }

    id = R.id.tv_before_buffer;
    TextView tvBeforeBuffer = ViewBindings.findChildViewById(rootView, id);
    if (tvBeforeBuffer == null) {
      break missingId;
    }

    id = R.id.tv_guard_time_end;
    TextView tvGuardTimeEnd = ViewBindings.findChildViewById(rootView, id);
    if (tvGuardTimeEnd == null) {
      break missingId;
    }

    id = R.id.tv_guard_time_start;
    TextView tvGuardTimeStart = ViewBindings.findChildViewById(rootView, id);
    if (tvGuardTimeStart == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // The cast to ScrollView runs only after all seventeen lookups pass, so a missing child always
    // wins over a wrong root type in what gets reported.
    return new DialogRecConfigBinding((ScrollView) rootView, btnBack, btnStart, clLabels,
        clRecordingDialogActionTimes, frameLayout2, imGuardTimeEndDecrease, imGuardTimeEndIncrease,
        imGuardTimeStartDecrease, imGuardTimeStartIncrease, pbWaitingResponse, seriesRecordingSwitch,
        swIsPrivate, tvAfterBuffer, tvBeforeBuffer, tvGuardTimeEnd, tvGuardTimeStart, tvTitle);
  }
  // Lookups run in declaration order and stop at the first miss. For example, if both
  // tv_guard_time_end and tv_title are absent, the break fires at tv_guard_time_end, and only its
  // name, in package:id/tv_guard_time_end form, appears in the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
