/*
 * Concrete binding for the activity_payupg layout: it locates the views once and keeps an included
 * layout's binding in step with this one. Static tables size the binding array at 50 slots, record
 * one include and map view ids to slot numbers. mapBindings uses them to fill the array, and the
 * constructor casts each slot into the matching field of ActivityPayupgBinding. Changes from the
 * nested layoutSiDetails binding, the only observed source, set one bit in mDirtyFlags, and
 * invalidateAll sets another. executeBindings clears the flags, runs the nested binding's pending
 * work, and does nothing else.
 */
package com.dordania.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordania.R;

public class ActivityPayupgBindingImpl extends ActivityPayupgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 50 slots: slot 0 becomes clMain, slots 1 and 2 are views with no entry in the id map,
        // slots 3 and 5 to 49 are views found by id, and slot 4 holds the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // The view in slot 2 contains one include of layout_si_details; its binding is stored in
        // slot 4, which the constructor reads as layoutSiDetails.
        sIncludes.setIncludes(2, 
            new String[] {"layout_si_details"},
            new int[] {4},
            new int[] {R.layout.layout_si_details});
        // Maps each view id to its slot. For example, R.id.etKey goes to 9, and the constructor
        // reads bindings[9] as etKey, so moving a slot here means changing the matching index
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_note, 3);
        sViewsWithIds.put(R.id.radioGrpEnv, 5);
        sViewsWithIds.put(R.id.radioBtnTest, 6);
        sViewsWithIds.put(R.id.radioBtnProduction, 7);
        sViewsWithIds.put(R.id.tilKey, 8);
        sViewsWithIds.put(R.id.etKey, 9);
        sViewsWithIds.put(R.id.tilSalt, 10);
        sViewsWithIds.put(R.id.etSalt, 11);
        sViewsWithIds.put(R.id.tilAmount, 12);
        sViewsWithIds.put(R.id.etAmount, 13);
        sViewsWithIds.put(R.id.tilMerchantName, 14);
        sViewsWithIds.put(R.id.etMerchantName, 15);
        sViewsWithIds.put(R.id.tilPhone, 16);
        sViewsWithIds.put(R.id.etPhone, 17);
        sViewsWithIds.put(R.id.tilUserCredential, 18);
        sViewsWithIds.put(R.id.etUserCredential, 19);
        sViewsWithIds.put(R.id.tilSurl, 20);
        sViewsWithIds.put(R.id.etSurl, 21);
        sViewsWithIds.put(R.id.tilFurl, 22);
        sViewsWithIds.put(R.id.etFurl, 23);
        sViewsWithIds.put(R.id.tilSurePayCount, 24);
        sViewsWithIds.put(R.id.etSurePayCount, 25);
        sViewsWithIds.put(R.id.switchHideCbToolBar, 26);
        sViewsWithIds.put(R.id.switchAutoSelectOtp, 27);
        sViewsWithIds.put(R.id.switchAutoApprove, 28);
        sViewsWithIds.put(R.id.switchEnableReviewOrder, 29);
        sViewsWithIds.put(R.id.switchDiableCBDialog, 30);
        sViewsWithIds.put(R.id.switchDiableUiDialog, 31);
        sViewsWithIds.put(R.id.rlReviewOrder, 32);
        sViewsWithIds.put(R.id.rvReviewOrder, 33);
        sViewsWithIds.put(R.id.btnAddItem, 34);
        sViewsWithIds.put(R.id.switchShowGooglePay, 35);
        sViewsWithIds.put(R.id.switchShowPhonePe, 36);
        sViewsWithIds.put(R.id.switchShowPaytm, 37);
        sViewsWithIds.put(R.id.rl_si_header, 38);
        sViewsWithIds.put(R.id.tv_pay_via_si, 39);
        sViewsWithIds.put(R.id.switch_si_on_off, 40);
        sViewsWithIds.put(R.id.rl_split_payment_header, 41);
        sViewsWithIds.put(R.id.tv_split_payment, 42);
        sViewsWithIds.put(R.id.switch_split_payment, 43);
        sViewsWithIds.put(R.id.ll_split_type, 44);
        sViewsWithIds.put(R.id.et_split_payment, 45);
        sViewsWithIds.put(R.id.et_split_payment_value, 46);
        sViewsWithIds.put(R.id.ll_split_payment_details, 47);
        sViewsWithIds.put(R.id.btn_split_more, 48);
        sViewsWithIds.put(R.id.pay_now_button, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slots 1 and 2 have no id in the map, so these two views are held privately here, and their
     * tags are cleared in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityPayupgBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the 50-slot array; a view
        // absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityPayupgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field 0, which onFieldChange treats as layoutSiDetails.
        // Slot 3 holds a plain View that CustomNoteBinding.bind wraps only when present, while
        // slot 4 already holds a binding and is cast directly.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[48]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , bindings[3] != null ? com.dordania.databinding.CustomNoteBinding.bind((View) bindings[3]) : null
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[45]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[46]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (com.dordania.databinding.LayoutSiDetailsBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.Button) bindings[49]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            );
        // Clears the tags that let mapBindings place views in slots 0, 1 and 2.
        this.clMain.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.layoutSiDetails);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding as the root's tag, so later lookups of the binding from the root
        // view find it.
        setRootTag(root);
        // Forces a first binding pass, and with it one for the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate-all; assigning rather than OR-ing drops older bits,
                // which a full pass covers anyway.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
        layoutSiDetails.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, because executeBindings
        // is what runs it.
        if (layoutSiDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so the included layout's lifecycle-aware observers follow
        // this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSiDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed source, matching the count of 1 passed to the
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSiDetails((com.dordania.databinding.LayoutSiDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSiDetails(com.dordania.databinding.LayoutSiDetailsBinding LayoutSiDetails, int fieldId) {
        // Only fieldId 0 dirties this binding, through bit 0x1. Returning true tells the base
        // class a rebind is needed, while false leaves it alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are zeroed before the work starts, so a change arriving during the pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only binding work: lets the included layout run its own pending bindings.
        executeBindingsOn(layoutSiDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
}
