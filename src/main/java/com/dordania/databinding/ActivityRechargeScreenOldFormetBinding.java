/*
 * Gives typed access to the older recharge form layout: eight child views under a LinearLayout
 * root. The inflate methods create the view tree and hand it to bind. bind looks up amount, back,
 * bal, number, operator, plantxt, proceed and title in that order, and returns a binding only if
 * all eight are found. If one is missing, bind throws a NullPointerException that names it.
 * Callers then use the public final fields directly; the binding never looks up a view again.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_recharge_screen_old_formet.
 */
public final class ActivityRechargeScreenOldFormetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bal;

  @NonNull
  public final EditText number;

  @NonNull
  public final Spinner operator;

  @NonNull
  public final TextView plantxt;

  @NonNull
  public final Button proceed;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees the nine
   * arguments are non-null.
   */
  private ActivityRechargeScreenOldFormetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amount, @NonNull ImageView back, @NonNull TextView bal,
      @NonNull EditText number, @NonNull Spinner operator, @NonNull TextView plantxt,
      @NonNull Button proceed, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bal = bal;
    this.number = number;
    this.operator = operator;
    this.plantxt = plantxt;
    this.proceed = proceed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeScreenOldFormetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout is inflated on its own and sized by
    // its own root attributes until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeScreenOldFormetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the addView
    // below does the attaching when asked, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_recharge_screen_old_formet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeScreenOldFormetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each writes id before searching, so the first absent
    // view decides the error. For example, if amount, back and bal are found but number is not, id
    // ends as R.id.number and operator, plantxt, proceed and title are never searched.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      Spinner operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.plantxt;
      TextView plantxt = ViewBindings.findChildViewById(rootView, id);
      if (plantxt == null) {
        break missingId;
      }

      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root is a LinearLayout; another
      // root type throws ClassCastException here.
      return new ActivityRechargeScreenOldFormetBinding((LinearLayout) rootView, amount, back, bal,
          number, operator, plantxt, proceed, title);
    }
    // Converts the id of the failed lookup to its resource name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
