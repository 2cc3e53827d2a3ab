/*
 * Binds the finishing step of a vertical stepper: the root VerticalStepperItemView, a body text, a
 * next button, and an included back button wrapped in its own StepButtonBackBinding. bind finds
 * each child by id in a fixed order and throws on the first one absent, so an instance holds no
 * null views.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import moe.feng.common.stepperview.VerticalStepperItemView;

public final class StepFinishBinding implements ViewBinding {
  @NonNull
  private final VerticalStepperItemView rootView;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final VerticalStepperItemView step6;

  /**
   * Nested binding, so the back button itself is reached through its getRoot.
   */
  @NonNull
  public final StepButtonBackBinding step6Back;

  @NonNull
  public final TextView step6Body;

  @NonNull
  public final Button step6Next;

  private StepFinishBinding(@NonNull VerticalStepperItemView rootView,
      @NonNull VerticalStepperItemView step6, @NonNull StepButtonBackBinding step6Back,
      @NonNull TextView step6Body, @NonNull Button step6Next) {
    this.rootView = rootView;
    this.step6 = step6;
    this.step6Back = step6Back;
    this.step6Body = step6Body;
    this.step6Next = step6Next;
  }

  @Override
  @NonNull
  public VerticalStepperItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepFinishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // The root doubles as step6, and a root of another type throws ClassCastException before any
      // lookup runs.
      VerticalStepperItemView step6 = (VerticalStepperItemView) rootView;

      id = R.id.step_6_back;
      View step6Back = ViewBindings.findChildViewById(rootView, id);
      if (step6Back == null) {
        break missingId;
      }
      // The nested bind casts the found view to Button. A back view of another type fails there
      // with ClassCastException, not through the missing-id path.
      StepButtonBackBinding binding_step6Back = StepButtonBackBinding.bind(step6Back);

      id = R.id.step_6_body;
      TextView step6Body = ViewBindings.findChildViewById(rootView, id);
      if (step6Body == null) {
        break missingId;
      }

      id = R.id.step_6_next;
      Button step6Next = ViewBindings.findChildViewById(rootView, id);
      if (step6Next == null) {
        break missingId;
      }

      return new StepFinishBinding((VerticalStepperItemView) rootView, step6, binding_step6Back,
          step6Body, step6Next);
    }
    // If step_6_body is absent, id still holds that id after the break, so the message names it
    // and step_6_next is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
