/*
 * Binds the first stepper step, where a name is typed: the root VerticalStepperItemView, a
 * TextInputEditText, its TextInputLayout, and an included next button wrapped in a
 * StepButtonNextBinding. inflate creates the root and hands it to bind. bind resolves each child
 * by id in a fixed order and throws with the missing view's name on the first miss.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import moe.feng.common.stepperview.VerticalStepperItemView;

public final class StepNicknameBinding implements ViewBinding {
  @NonNull
  private final VerticalStepperItemView rootView;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final VerticalStepperItemView step1;

  @NonNull
  public final TextInputEditText step1Name;

  @NonNull
  public final TextInputLayout step1NameLayout;

  /**
   * Nested binding; the button is reached through its getRoot.
   */
  @NonNull
  public final StepButtonNextBinding step1Next;

  private StepNicknameBinding(@NonNull VerticalStepperItemView rootView,
      @NonNull VerticalStepperItemView step1, @NonNull TextInputEditText step1Name,
      @NonNull TextInputLayout step1NameLayout, @NonNull StepButtonNextBinding step1Next) {
    this.rootView = rootView;
    this.step1 = step1;
    this.step1Name = step1Name;
    this.step1NameLayout = step1NameLayout;
    this.step1Next = step1Next;
  }

  @Override
  @NonNull
  public VerticalStepperItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the stepper item as the returned view for bind; attachment
    // follows only when requested.
    View root = inflater.inflate(R.layout.step_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepNicknameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a VerticalStepperItemView, before any lookup.
      VerticalStepperItemView step1 = (VerticalStepperItemView) rootView;

      id = R.id.step_1_name;
      TextInputEditText step1Name = ViewBindings.findChildViewById(rootView, id);
      if (step1Name == null) {
        break missingId;
      }

      // Found by its own id rather than as the edit text's parent, so the two fields come from
      // independent lookups, and either one missing ends the binding.
      id = R.id.step_1_name_layout;
      TextInputLayout step1NameLayout = ViewBindings.findChildViewById(rootView, id);
      if (step1NameLayout == null) {
        break missingId;
      }

      id = R.id.step_1_next;
      View step1Next = ViewBindings.findChildViewById(rootView, id);
      if (step1Next == null) {
        break missingId;
      }
      // The nested bind casts the included view to Button, so a next view of another type fails
      // there with ClassCastException.
      StepButtonNextBinding binding_step1Next = StepButtonNextBinding.bind(step1Next);

      return new StepNicknameBinding((VerticalStepperItemView) rootView, step1, step1Name,
          step1NameLayout, binding_step1Next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
