/*
 * Binds the step where a PIN is switched on or off, inside a vertical stepper. Around a
 * VerticalStepperItemView root, it holds a Switch and included back and next buttons, each wrapped
 * in a nested binding. bind resolves back, next and switch in that order and throws with the
 * resource name of the first one missing.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import moe.feng.common.stepperview.VerticalStepperItemView;

public final class StepUsePinBinding implements ViewBinding {
  @NonNull
  private final VerticalStepperItemView rootView;

  /**
   * Same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final VerticalStepperItemView step3;

  @NonNull
  public final StepButtonBackBinding step3Back;

  /**
   * Nested binding; its getRoot gives the next Button.
   */
  @NonNull
  public final StepButtonNextBinding step3Next;

  @NonNull
  public final Switch step3Switch;

  private StepUsePinBinding(@NonNull VerticalStepperItemView rootView,
      @NonNull VerticalStepperItemView step3, @NonNull StepButtonBackBinding step3Back,
      @NonNull StepButtonNextBinding step3Next, @NonNull Switch step3Switch) {
    this.rootView = rootView;
    this.step3 = step3;
    this.step3Back = step3Back;
    this.step3Next = step3Next;
    this.step3Switch = step3Switch;
  }

  @Override
  @NonNull
  public VerticalStepperItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepUsePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepUsePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The stepper item is inflated unattached so bind receives it directly; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.step_use_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepUsePinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a VerticalStepperItemView, before any child
      // is searched.
      VerticalStepperItemView step3 = (VerticalStepperItemView) rootView;

      id = R.id.step_3_back;
      View step3Back = ViewBindings.findChildViewById(rootView, id);
      if (step3Back == null) {
        break missingId;
      }
      // The nested bind casts the included view to Button, so a wrong type fails there rather than
      // through the missing-id path.
      StepButtonBackBinding binding_step3Back = StepButtonBackBinding.bind(step3Back);

      id = R.id.step_3_next;
      View step3Next = ViewBindings.findChildViewById(rootView, id);
      if (step3Next == null) {
        break missingId;
      }
      StepButtonNextBinding binding_step3Next = StepButtonNextBinding.bind(step3Next);

      // Checked last, so it is named in the exception only when both buttons were found.
      id = R.id.step_3_switch;
      Switch step3Switch = ViewBindings.findChildViewById(rootView, id);
      if (step3Switch == null) {
        break missingId;
      }

      return new StepUsePinBinding((VerticalStepperItemView) rootView, step3, binding_step3Back,
          binding_step3Next, step3Switch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
