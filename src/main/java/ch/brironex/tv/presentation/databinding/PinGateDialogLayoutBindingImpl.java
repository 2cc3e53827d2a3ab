/*
 * Connects the PIN gate dialog layout to its variables: a view model with four LiveData fields, a
 * pin config, a validator mode, a pin verifier and an interaction callback. Each setter and each
 * LiveData change sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock, then pushes only the affected values into the views.
 * Clicks on the three action buttons go through numbered OnClickListener instances into
 * _internalCallbackOnClick, which forwards them to the current interaction. The constructor ends
 * with invalidateAll, so the first bind touches every view.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.brironex.tv.presentation.BR;
import ch.brironex.tv.presentation.R;

public class PinGateDialogLayoutBindingImpl extends PinGateDialogLayoutBinding implements ch.brironex.tv.presentation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry no binding expression, with their slots 8 to 11 in the bindings
        // array, so mapBindings can still place them for the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.prompt_label, 10);
        sViewsWithIds.put(R.id.pin_gate_view_wrap, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PinGateDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 12-slot array: slots 0 to 7 hold the tagged
        // views, and slots 8 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PinGateDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable field slots, 0 to 3, which onFieldChange and
        // updateLiveDataRegistration use for the four view model LiveData fields.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ViewFlipper) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (ch.brironex.tv.ui.pin.PinGateView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views once they are held in fields; the views themselves
        // are not touched.
        this.actionForgotten.setTag(null);
        this.actionForgottenHighlighted.setTag(null);
        this.actionRetry.setTag(null);
        this.buttonFlipper.setTag(null);
        this.errorMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinGateView.setTag(null);
        this.usernameLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ch.brironex.tv.presentation.generated.callback.OnClickListener(this, 2);
        mCallback3 = new ch.brironex.tv.presentation.generated.callback.OnClickListener(this, 3);
        mCallback1 = new ch.brironex.tv.presentation.generated.callback.OnClickListener(this, 1);
        // Runs last, so the listener fields already exist when the first bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x200 is flag 9 (invalidate all). Every mask
                // tested in executeBindings includes 0x200, so every branch runs on the next bind.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate-all bit left by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pinConfig == variableId) {
            setPinConfig((ch.brironex.tv.ui.pin.PingGateViewConfig) variable);
        }
        else if (BR.mode == variableId) {
            setMode((ch.brironex.tv.ui.pin.PinGateView.ValidatorMode) variable);
        }
        else if (BR.pinVerifier == variableId) {
            setPinVerifier((ch.brironex.tv.ui.pin.PinGateView.PinVerifier) variable);
        }
        else if (BR.interaction == variableId) {
            setInteraction((ch.brironex.tv.features.pingate.OnPinGateDialogInteraction) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.brironex.tv.features.pingate.PinGateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * observers of the property, then request a rebind. Here 0x10 sets flag 4, and executeBindings
     * calls bindPinConfig when mask 0x210 matches.
     */
    public void setPinConfig(@Nullable ch.brironex.tv.ui.pin.PingGateViewConfig PinConfig) {
        this.mPinConfig = PinConfig;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pinConfig);
        super.requestRebind();
    }
    /**
     * 0x20 sets flag 5; executeBindings calls bindMode when mask 0x220 matches.
     */
    public void setMode(@Nullable ch.brironex.tv.ui.pin.PinGateView.ValidatorMode Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    /**
     * 0x40 sets flag 6; executeBindings calls bindVerifier when mask 0x240 matches.
     */
    public void setPinVerifier(@Nullable ch.brironex.tv.ui.pin.PinGateView.PinVerifier PinVerifier) {
        this.mPinVerifier = PinVerifier;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.pinVerifier);
        super.requestRebind();
    }
    /**
     * 0x80 sets flag 7, but no view depends on it in executeBindings. Clicks read mInteraction
     * directly each time, so a new value takes effect at once.
     */
    public void setInteraction(@Nullable ch.brironex.tv.features.pingate.OnPinGateDialogInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.interaction);
        super.requestRebind();
    }
    /**
     * 0x100 is part of masks 0x301, 0x302, 0x304, 0x308 and 0x300. A new view model therefore
     * re-reads all four LiveData fields, moves their observers over, and rebinds the pin gate
     * listener.
     */
    public void setViewModel(@Nullable ch.brironex.tv.features.pingate.PinGateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasErrorMessage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUsername((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomAction((androidx.lifecycle.LiveData<ch.brironex.tv.features.pingate.PinGateViewModel.BottomAction>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasErrorMessage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasErrorMessage, int fieldId) {
        // Only a change reported with BR._all sets bit 0x1 and returns true. Any other fieldId is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.LiveData<java.lang.String> ViewModelUsername, int fieldId) {
        // Same rule for slot 1, setting bit 0x2 (username).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomAction(androidx.lifecycle.LiveData<ch.brironex.tv.features.pingate.PinGateViewModel.BottomAction> ViewModelBottomAction, int fieldId) {
        // Same rule for slot 2, setting bit 0x4 (bottomAction).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        // Same rule for slot 3, setting bit 0x8 (errorMessage).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside one lock. A change that arrives during this bind then
        // sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable fields are copied into locals once, so the whole pass uses one consistent
        // set of values even if a setter runs at the same time.
        ch.brironex.tv.ui.pin.PingGateViewConfig pinConfig = mPinConfig;
        ch.brironex.tv.ui.pin.PinGateView.ValidatorMode mode = mMode;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUsernameValue = null;
        ch.brironex.tv.ui.pin.PinGateView.PinVerifier pinVerifier = mPinVerifier;
        ch.brironex.tv.features.pingate.OnPinGateDialogInteraction interaction = mInteraction;
        ch.brironex.tv.features.pingate.PinGateViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasErrorMessageValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValue = false;
        androidx.lifecycle.LiveData<ch.brironex.tv.features.pingate.PinGateViewModel.BottomAction> viewModelBottomAction = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        ch.brironex.tv.features.pingate.PinGateViewModel.BottomAction viewModelBottomActionValue = null;
        java.lang.String viewModelErrorMessageValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUsername = null;

        // 0x30f covers LiveData flags 0 to 3 plus viewModel (0x100) and invalidate all (0x200). If
        // none of these is set, the block that reads and registers LiveData is skipped entirely.
        if ((dirtyFlags & 0x30fL) != 0) {


            // 0x301 means hasErrorMessage changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasErrorMessage
                        viewModelHasErrorMessage = viewModel.getHasErrorMessage();
                    }
                    // Points observation slot 0 at the current LiveData. If viewModel is null, a
                    // null is passed here.
                    updateLiveDataRegistration(0, viewModelHasErrorMessage);


                    if (viewModelHasErrorMessage != null) {
                        // read viewModel.hasErrorMessage.getValue()
                        viewModelHasErrorMessageValue = viewModelHasErrorMessage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasErrorMessage.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasErrorMessageValue);
                // Sets bit 11 (0x800) when the unboxed value is true and bit 10 (0x400) when
                // false, only in the local copy. For example, a null Boolean unboxes to false, so
                // 0x400 is set and errorMessage later gets View.GONE.
                if((dirtyFlags & 0x301L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasErrorMessage.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x302 covers the username LiveData, a new view model, or invalidate all. It
            // registers slot 1 and reads the current text, which stays null when there is no view
            // model or no value.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    updateLiveDataRegistration(1, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.getValue()
                        viewModelUsernameValue = viewModelUsername.getValue();
                    }
            }
            // 0x304 covers bottomAction. It registers slot 2, and its value drives which child of
            // buttonFlipper is bound.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomAction
                        viewModelBottomAction = viewModel.getBottomAction();
                    }
                    updateLiveDataRegistration(2, viewModelBottomAction);


                    if (viewModelBottomAction != null) {
                        // read viewModel.bottomAction.getValue()
                        viewModelBottomActionValue = viewModelBottomAction.getValue();
                    }
            }
            // 0x308 covers errorMessage. It registers slot 3, and the text set on errorMessage
            // below may be null.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(3, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidation, because the three callback fields
        // are final and never change after construction.
        if ((dirtyFlags & 0x200L) != 0) {

            this.actionForgotten.setOnClickListener(mCallback1);
            this.actionForgottenHighlighted.setOnClickListener(mCallback2);
            this.actionRetry.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // viewModelBottomActionValue is null when there is no view model, no LiveData, or no
            // value yet, so bindEnum is also called with null.
            ch.brironex.tv.extension.Bindings.bindEnum(this.buttonFlipper, viewModelBottomActionValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Text and visibility use separate masks (0x308 and 0x301), so a message change alone
            // does not reset visibility, and the reverse.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, viewModelErrorMessageValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.errorMessage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasErrorMessageValueViewVISIBLEViewGONE);
        }
        // 0x210 means pinConfig was set or everything was invalidated.
        if ((dirtyFlags & 0x210L) != 0) {

            ch.brironex.tv.extension.Bindings.bindPinConfig(this.pinGateView, pinConfig);
        }
        // 0x300 passes the view model object itself, not one of its LiveData fields, as the pin
        // gate listener. It may be null.
        if ((dirtyFlags & 0x300L) != 0) {

            ch.brironex.tv.extension.Bindings.bindListener(this.pinGateView, viewModel);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            ch.brironex.tv.extension.Bindings.bindMode(this.pinGateView, mode);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            ch.brironex.tv.extension.Bindings.bindVerifier(this.pinGateView, pinVerifier);
        }
        // 0x302 updates usernameLabel; a null value is passed straight to setText.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameLabel, viewModelUsernameValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // interaction
        ch.brironex.tv.features.pingate.OnPinGateDialogInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;
        // interaction != null
        boolean interactionJavaLangObjectNull1 = false;



        // mInteraction is read once into a local above, so a setInteraction call cannot change the
        // target between the null check and the call. With no interaction set, a click does
        // nothing, and any sourceId other than 1 to 3 is ignored.
        switch(sourceId) {
            // sourceId 2 comes from actionForgottenHighlighted and triggers the same request as
            // actionForgotten (case 1).
            case 2: {
                // interaction != null
                interactionJavaLangObjectNull1 = (interaction) != (null);
                if (interactionJavaLangObjectNull1) {




                    interaction.onPinReminderRequested();
                }
                break;
            }
            // sourceId 3 comes from actionRetry.
            case 3: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {




                    interaction.onRefreshRequested();
                }
                break;
            }
            // sourceId 1 comes from actionForgotten.
            case 1: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {




                    interaction.onPinReminderRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasErrorMessage
        flag 1 (0x2L): viewModel.username
        flag 2 (0x4L): viewModel.bottomAction
        flag 3 (0x8L): viewModel.errorMessage
        flag 4 (0x10L): pinConfig
        flag 5 (0x20L): mode
        flag 6 (0x40L): pinVerifier
        flag 7 (0x80L): interaction
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasErrorMessage.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasErrorMessage.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
