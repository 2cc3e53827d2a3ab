/*
 * Binds the replay settings step of a vertical stepper. Around a VerticalStepperItemView root, it
 * holds a body text and a Switch, plus included back and next buttons wrapped in nested bindings.
 * bind looks the children up by id in a fixed order and throws on the first one absent, naming its
 * resource, so a returned binding has every field set.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import moe.feng.common.stepperview.VerticalStepperItemView;

public final class StepReplayBinding implements ViewBinding {
  @NonNull
  private final VerticalStepperItemView rootView;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final VerticalStepperItemView step5;

  /**
   * Nested binding whose getRoot returns the back Button.
   */
  @NonNull
  public final StepButtonBackBinding step5Back;

  @NonNull
  public final TextView step5Body;

  /**
   * Nested binding whose getRoot returns the next Button.
   */
  @NonNull
  public final StepButtonNextBinding step5Next;

  @NonNull
  public final Switch step5Switch;

  private StepReplayBinding(@NonNull VerticalStepperItemView rootView,
      @NonNull VerticalStepperItemView step5, @NonNull StepButtonBackBinding step5Back,
      @NonNull TextView step5Body, @NonNull StepButtonNextBinding step5Next,
      @NonNull Switch step5Switch) {
    this.rootView = rootView;
    this.step5 = step5;
    this.step5Back = step5Back;
    this.step5Body = step5Body;
    this.step5Next = step5Next;
    this.step5Switch = step5Switch;
  }

  @Override
  @NonNull
  public VerticalStepperItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the stepper item as the view passed to bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.step_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepReplayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // A root that is not a VerticalStepperItemView throws ClassCastException before the first
      // lookup.
      VerticalStepperItemView step5 = (VerticalStepperItemView) rootView;

      id = R.id.step_5_back;
      View step5Back = ViewBindings.findChildViewById(rootView, id);
      if (step5Back == null) {
        break missingId;
      }
      // The nested bind casts to Button, so an included back view of another type fails with
      // ClassCastException instead of reaching the missing-id exception.
      StepButtonBackBinding binding_step5Back = StepButtonBackBinding.bind(step5Back);

      id = R.id.step_5_body;
      TextView step5Body = ViewBindings.findChildViewById(rootView, id);
      if (step5Body == null) {
        break missingId;
      }

      id = R.id.step_5_next;
      View step5Next = ViewBindings.findChildViewById(rootView, id);
      if (step5Next == null) {
        break missingId;
      }
      // Same cast rule for the included next view.
      StepButtonNextBinding binding_step5Next = StepButtonNextBinding.bind(step5Next);

      id = R.id.step_5_switch;
      Switch step5Switch = ViewBindings.findChildViewById(rootView, id);
      if (step5Switch == null) {
        break missingId;
      }

      return new StepReplayBinding((VerticalStepperItemView) rootView, step5, binding_step5Back,
          step5Body, binding_step5Next, step5Switch);
    }
    // For example, if every view but the switch is present, id still holds step_5_switch here, and
    // that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
