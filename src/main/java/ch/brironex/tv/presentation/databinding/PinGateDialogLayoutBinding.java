/*
 * Declares the data-binding class for pin_gate_dialog_layout. It holds final references to the
 * dialog's buttons, avatar, button flipper, labels, scroll container and PinGateView, plus five
 * bindable variables: the pin configuration, view model, interaction callback, pin verifier and
 * validator mode. The class is abstract, so a concrete subclass must supply the five setters,
 * while the getters here just return the protected fields. Every inflate and bind overload ends in
 * ViewDataBinding's own inflation or binding with this layout id, and the shorter overloads fill
 * in DataBindingUtil's default component.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.brironex.tv.features.pingate.OnPinGateDialogInteraction;
import ch.brironex.tv.features.pingate.PinGateViewModel;
import ch.brironex.tv.presentation.R;
import ch.brironex.tv.ui.pin.PinGateView;
import ch.brironex.tv.ui.pin.PingGateViewConfig;

public abstract class PinGateDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionForgotten;

  @NonNull
  public final Button actionForgottenHighlighted;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ViewFlipper buttonFlipper;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final PinGateView pinGateView;

  @NonNull
  public final LinearLayout pinGateViewWrap;

  @NonNull
  public final TextView promptLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView usernameLabel;

  /**
   * The bindable variables are protected, so subclass setters can write them. The constructor sets
   * none of them, so each starts as null and its getter returns null until a value is assigned.
   */
  @Bindable
  protected PingGateViewConfig mPinConfig;

  @Bindable
  protected PinGateViewModel mViewModel;

  @Bindable
  protected OnPinGateDialogInteraction mInteraction;

  @Bindable
  protected PinGateView.PinVerifier mPinVerifier;

  @Bindable
  protected PinGateView.ValidatorMode mMode;

  /**
   * Passes _bindingComponent, _root and _localFieldCount unchanged to ViewDataBinding, then stores
   * the view references it is given without any lookup or null check of its own.
   */
  protected PinGateDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionForgotten, Button actionForgottenHighlighted, Button actionRetry,
      ImageView avatar, ViewFlipper buttonFlipper, TextView errorMessage, PinGateView pinGateView,
      LinearLayout pinGateViewWrap, TextView promptLabel, ScrollView scroll,
      TextView usernameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionForgotten = actionForgotten;
    this.actionForgottenHighlighted = actionForgottenHighlighted;
    this.actionRetry = actionRetry;
    this.avatar = avatar;
    this.buttonFlipper = buttonFlipper;
    this.errorMessage = errorMessage;
    this.pinGateView = pinGateView;
    this.pinGateViewWrap = pinGateViewWrap;
    this.promptLabel = promptLabel;
    this.scroll = scroll;
    this.usernameLabel = usernameLabel;
  }

  /**
   * Abstract, so the subclass supplies the body. The paired getter reads mPinConfig without any
   * processing, and the other four setter and getter pairs follow the same split.
   */
  public abstract void setPinConfig(@Nullable PingGateViewConfig pinConfig);

  @Nullable
  public PingGateViewConfig getPinConfig() {
    return mPinConfig;
  }

  public abstract void setViewModel(@Nullable PinGateViewModel viewModel);

  @Nullable
  public PinGateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setInteraction(@Nullable OnPinGateDialogInteraction interaction);

  @Nullable
  public OnPinGateDialogInteraction getInteraction() {
    return mInteraction;
  }

  public abstract void setPinVerifier(@Nullable PinGateView.PinVerifier pinVerifier);

  @Nullable
  public PinGateView.PinVerifier getPinVerifier() {
    return mPinVerifier;
  }

  public abstract void setMode(@Nullable PinGateView.ValidatorMode mode);

  @Nullable
  public PinGateView.ValidatorMode getMode() {
    return mMode;
  }

  @NonNull
  public static PinGateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component, which means no parent
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinGateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach flag and only adds the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinGateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // ViewDataBinding.inflateInternal performs the inflation for this layout id and returns it
    // typed as this binding. The component may be null.
    return ViewDataBinding.<PinGateDialogLayoutBinding>inflateInternal(inflater, R.layout.pin_gate_dialog_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PinGateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinGateDialogLayoutBinding>inflateInternal(inflater, R.layout.pin_gate_dialog_layout, null, false, component);
  }

  @NonNull
  public static PinGateDialogLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinGateDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves a binding for the view and this layout id. The cast
    // to this type assumes the view was inflated from pin_gate_dialog_layout.
    return (PinGateDialogLayoutBinding)bind(component, view, R.layout.pin_gate_dialog_layout);
  }
}
