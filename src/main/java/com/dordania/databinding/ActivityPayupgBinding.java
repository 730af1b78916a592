/*
 * Declares the typed view fields for the activity_payupg data binding layout and the static entry
 * points that create it. The fields cover text inputs and TextInputLayouts, an environment radio
 * group, a set of SwitchCompat toggles, a review-order list, split-payment and SI sections, and
 * two nested bindings for included layouts. The class is abstract. The inflate overloads go
 * through ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, and
 * the data binding library supplies the concrete subclass, which fills the fields through the
 * protected constructor. The overloads without a component argument take
 * DataBindingUtil.getDefaultComponent and forward to the deprecated ones that accept it.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordania.R;

public abstract class ActivityPayupgBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnSplitMore;

  @NonNull
  public final CoordinatorLayout clMain;

  /**
   * A binding object for the custom_note view, not a View itself; the views inside custom_note are
   * reached through it.
   */
  @NonNull
  public final CustomNoteBinding customNote;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etFurl;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etMerchantName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSalt;

  @NonNull
  public final EditText etSplitPayment;

  /**
   * An AppCompatSpinner, not an EditText, so read its selected item rather than its text.
   */
  @NonNull
  public final AppCompatSpinner etSplitPaymentValue;

  @NonNull
  public final EditText etSurePayCount;

  @NonNull
  public final EditText etSurl;

  @NonNull
  public final EditText etUserCredential;

  /**
   * Nested data binding for an included layout; the concrete subclass observes it and folds its
   * changes into this binding's rebinds.
   */
  @NonNull
  public final LayoutSiDetailsBinding layoutSiDetails;

  @NonNull
  public final LinearLayout llSplitPaymentDetails;

  @NonNull
  public final LinearLayout llSplitType;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final AppCompatRadioButton radioBtnProduction;

  @NonNull
  public final AppCompatRadioButton radioBtnTest;

  @NonNull
  public final RadioGroup radioGrpEnv;

  @NonNull
  public final RelativeLayout rlReviewOrder;

  @NonNull
  public final RelativeLayout rlSiHeader;

  @NonNull
  public final RelativeLayout rlSplitPaymentHeader;

  @NonNull
  public final RecyclerView rvReviewOrder;

  @NonNull
  public final SwitchCompat switchAutoApprove;

  @NonNull
  public final SwitchCompat switchAutoSelectOtp;

  @NonNull
  public final SwitchCompat switchDiableCBDialog;

  @NonNull
  public final SwitchCompat switchDiableUiDialog;

  @NonNull
  public final SwitchCompat switchEnableReviewOrder;

  @NonNull
  public final SwitchCompat switchHideCbToolBar;

  @NonNull
  public final SwitchCompat switchShowGooglePay;

  @NonNull
  public final SwitchCompat switchShowPaytm;

  @NonNull
  public final SwitchCompat switchShowPhonePe;

  @NonNull
  public final SwitchCompat switchSiOnOff;

  @NonNull
  public final SwitchCompat switchSplitPayment;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilFurl;

  @NonNull
  public final TextInputLayout tilKey;

  @NonNull
  public final TextInputLayout tilMerchantName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilSalt;

  @NonNull
  public final TextInputLayout tilSurePayCount;

  @NonNull
  public final TextInputLayout tilSurl;

  @NonNull
  public final TextInputLayout tilUserCredential;

  @NonNull
  public final TextView tvPayViaSi;

  @NonNull
  public final TextView tvSplitPayment;

  /**
   * Protected: only the concrete subclass calls it, passing the binding component, the root view,
   * the count of observed local fields, and then each view it has already located in the layout.
   */
  protected ActivityPayupgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddItem, Button btnSplitMore, CoordinatorLayout clMain,
      CustomNoteBinding customNote, EditText etAmount, EditText etFurl, EditText etKey,
      EditText etMerchantName, EditText etPhone, EditText etSalt, EditText etSplitPayment,
      AppCompatSpinner etSplitPaymentValue, EditText etSurePayCount, EditText etSurl,
      EditText etUserCredential, LayoutSiDetailsBinding layoutSiDetails,
      LinearLayout llSplitPaymentDetails, LinearLayout llSplitType, Button payNowButton,
      AppCompatRadioButton radioBtnProduction, AppCompatRadioButton radioBtnTest,
      RadioGroup radioGrpEnv, RelativeLayout rlReviewOrder, RelativeLayout rlSiHeader,
      RelativeLayout rlSplitPaymentHeader, RecyclerView rvReviewOrder,
      SwitchCompat switchAutoApprove, SwitchCompat switchAutoSelectOtp,
      SwitchCompat switchDiableCBDialog, SwitchCompat switchDiableUiDialog,
      SwitchCompat switchEnableReviewOrder, SwitchCompat switchHideCbToolBar,
      SwitchCompat switchShowGooglePay, SwitchCompat switchShowPaytm,
      SwitchCompat switchShowPhonePe, SwitchCompat switchSiOnOff, SwitchCompat switchSplitPayment,
      TextInputLayout tilAmount, TextInputLayout tilFurl, TextInputLayout tilKey,
      TextInputLayout tilMerchantName, TextInputLayout tilPhone, TextInputLayout tilSalt,
      TextInputLayout tilSurePayCount, TextInputLayout tilSurl, TextInputLayout tilUserCredential,
      TextView tvPayViaSi, TextView tvSplitPayment) {
    // The base class stores the component and root; _localFieldCount tells it how many observable
    // sources the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddItem = btnAddItem;
    this.btnSplitMore = btnSplitMore;
    this.clMain = clMain;
    this.customNote = customNote;
    this.etAmount = etAmount;
    this.etFurl = etFurl;
    this.etKey = etKey;
    this.etMerchantName = etMerchantName;
    this.etPhone = etPhone;
    this.etSalt = etSalt;
    this.etSplitPayment = etSplitPayment;
    this.etSplitPaymentValue = etSplitPaymentValue;
    this.etSurePayCount = etSurePayCount;
    this.etSurl = etSurl;
    this.etUserCredential = etUserCredential;
    this.layoutSiDetails = layoutSiDetails;
    this.llSplitPaymentDetails = llSplitPaymentDetails;
    this.llSplitType = llSplitType;
    this.payNowButton = payNowButton;
    this.radioBtnProduction = radioBtnProduction;
    this.radioBtnTest = radioBtnTest;
    this.radioGrpEnv = radioGrpEnv;
    this.rlReviewOrder = rlReviewOrder;
    this.rlSiHeader = rlSiHeader;
    this.rlSplitPaymentHeader = rlSplitPaymentHeader;
    this.rvReviewOrder = rvReviewOrder;
    this.switchAutoApprove = switchAutoApprove;
    this.switchAutoSelectOtp = switchAutoSelectOtp;
    this.switchDiableCBDialog = switchDiableCBDialog;
    this.switchDiableUiDialog = switchDiableUiDialog;
    this.switchEnableReviewOrder = switchEnableReviewOrder;
    this.switchHideCbToolBar = switchHideCbToolBar;
    this.switchShowGooglePay = switchShowGooglePay;
    this.switchShowPaytm = switchShowPaytm;
    this.switchShowPhonePe = switchShowPhonePe;
    this.switchSiOnOff = switchSiOnOff;
    this.switchSplitPayment = switchSplitPayment;
    this.tilAmount = tilAmount;
    this.tilFurl = tilFurl;
    this.tilKey = tilKey;
    this.tilMerchantName = tilMerchantName;
    this.tilPhone = tilPhone;
    this.tilSalt = tilSalt;
    this.tilSurePayCount = tilSurePayCount;
    this.tilSurl = tilSurl;
    this.tilUserCredential = tilUserCredential;
    this.tvPayViaSi = tvPayViaSi;
    this.tvSplitPayment = tvSplitPayment;
  }

  @NonNull
  public static ActivityPayupgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayupgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_payupg into root, attaching only when
    // attachToRoot is true, and returns the binding the library creates for that layout; the
    // explicit type argument types the result as this class.
    return ViewDataBinding.<ActivityPayupgBinding>inflateInternal(inflater, R.layout.activity_payupg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayupgBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the layout is inflated detached, and its root's layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayupgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityPayupgBinding>inflateInternal(inflater, R.layout.activity_payupg, null, false, component);
  }

  public static ActivityPayupgBinding bind(@NonNull View view) {
    // For a view that already holds this layout, such as one inflated elsewhere; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayupgBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to the inherited static ViewDataBinding.bind, which lets the
    // library choose the binding class for R.layout.activity_payupg. The cast relies on that class
    // extending this one.
    return (ActivityPayupgBinding)bind(component, view, R.layout.activity_payupg);
  }
}
