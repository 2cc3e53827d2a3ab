/*
 * Binds the PIN entry step of a vertical stepper. Around a VerticalStepperItemView root, it holds
 * a PinEntryEditText and included back and next buttons, each wrapped in its own nested binding.
 * bind resolves the back button, then the next button, then the PIN field, and stops with an
 * exception naming the first id it fails to find.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import moe.feng.common.stepperview.VerticalStepperItemView;

public final class StepPinBinding implements ViewBinding {
  @NonNull
  private final VerticalStepperItemView rootView;

  /**
   * Same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final VerticalStepperItemView step2;

  @NonNull
  public final StepButtonBackBinding step2Back;

  @NonNull
  public final StepButtonNextBinding step2Next;

  @NonNull
  public final PinEntryEditText step2Pin;

  private StepPinBinding(@NonNull VerticalStepperItemView rootView,
      @NonNull VerticalStepperItemView step2, @NonNull StepButtonBackBinding step2Back,
      @NonNull StepButtonNextBinding step2Next, @NonNull PinEntryEditText step2Pin) {
    this.rootView = rootView;
    this.step2 = step2;
    this.step2Back = step2Back;
    this.step2Next = step2Next;
    this.step2Pin = step2Pin;
  }

  @Override
  @NonNull
  public VerticalStepperItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The stepper item is inflated detached and becomes the binding root; attaching to a null
    // parent would throw.
    View root = inflater.inflate(R.layout.step_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepPinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here before any lookup.
      VerticalStepperItemView step2 = (VerticalStepperItemView) rootView;

      id = R.id.step_2_back;
      View step2Back = ViewBindings.findChildViewById(rootView, id);
      if (step2Back == null) {
        break missingId;
      }
      // The nested bind casts the found view to Button; a wrong type fails with
      // ClassCastException, not the missing-id exception.
      StepButtonBackBinding binding_step2Back = StepButtonBackBinding.bind(step2Back);

      id = R.id.step_2_next;
      View step2Next = ViewBindings.findChildViewById(rootView, id);
      if (step2Next == null) {
        break missingId;
      }
      // Same cast rule as the back button applies to the included next view.
      StepButtonNextBinding binding_step2Next = StepButtonNextBinding.bind(step2Next);

      // Looked up last: if both buttons exist but this field does not, id holds step_2_pin and the
      // message names it.
      id = R.id.step_2_pin;
      PinEntryEditText step2Pin = ViewBindings.findChildViewById(rootView, id);
      if (step2Pin == null) {
        break missingId;
      }

      return new StepPinBinding((VerticalStepperItemView) rootView, step2, binding_step2Back,
          binding_step2Next, step2Pin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
