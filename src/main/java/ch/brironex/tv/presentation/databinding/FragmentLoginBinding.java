/*
 * Binds the fragment_login layout, rooted in a FrameLayout, to typed references. These cover its
 * email and password inputs with their TextInputLayouts, the login and forgot-password buttons,
 * the title and error text, a floating action button and a FrameLayout named pbLogin. Instances
 * come only from bind, reached directly or through either inflate overload, and bind requires all
 * ten children to be present. Because the constructor is private and every field is final, the
 * references are fixed for the life of the binding and always point into the same root.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final TextInputEditText inputLoginEmail;

  @NonNull
  public final TextInputLayout inputLoginEmailLayout;

  @NonNull
  public final TextInputEditText inputLoginPassword;

  @NonNull
  public final TextInputLayout inputLoginPasswordLayout;

  @NonNull
  public final Button labelLoginForgotPassword;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final FloatingActionButton loginWithDebug;

  @NonNull
  public final FrameLayout pbLogin;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonLogin,
      @NonNull TextInputEditText inputLoginEmail,
      @NonNull TextInputLayout inputLoginEmailLayout,
      @NonNull TextInputEditText inputLoginPassword,
      @NonNull TextInputLayout inputLoginPasswordLayout,
      @NonNull Button labelLoginForgotPassword, @NonNull TextView loginError,
      @NonNull TextView loginTitle, @NonNull FloatingActionButton loginWithDebug,
      @NonNull FrameLayout pbLogin) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.inputLoginEmail = inputLoginEmail;
    this.inputLoginEmailLayout = inputLoginEmailLayout;
    this.inputLoginPassword = inputLoginPassword;
    this.inputLoginPasswordLayout = inputLoginPasswordLayout;
    this.labelLoginForgotPassword = labelLoginForgotPassword;
    this.loginError = loginError;
    this.loginTitle = loginTitle;
    this.loginWithDebug = loginWithDebug;
    this.pbLogin = pbLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not generated from a container, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so with
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written, so the exception reports the earliest missing id. For
      // example, if both login_error and pb_login are absent, the message names login_error.
      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.input_login_email;
      TextInputEditText inputLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginEmail == null) {
        break missingId;
      }

      id = R.id.input_login_email_layout;
      TextInputLayout inputLoginEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginEmailLayout == null) {
        break missingId;
      }

      id = R.id.input_login_password;
      TextInputEditText inputLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginPassword == null) {
        break missingId;
      }

      id = R.id.input_login_password_layout;
      TextInputLayout inputLoginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.label_login_forgot_password;
      Button labelLoginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_with_debug;
      // The floating action button is required like the other children, so a layout without
      // login_with_debug cannot be bound at all.
      FloatingActionButton loginWithDebug = ViewBindings.findChildViewById(rootView, id);
      if (loginWithDebug == null) {
        break missingId;
      }

      id = R.id.pb_login;
      FrameLayout pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, buttonLogin, inputLoginEmail,
          inputLoginEmailLayout, inputLoginPassword, inputLoginPasswordLayout,
          labelLoginForgotPassword, loginError, loginTitle, loginWithDebug, pbLogin);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
