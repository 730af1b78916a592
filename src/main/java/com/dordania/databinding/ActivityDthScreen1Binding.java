/*
 * Holds one inflated copy of the activity_dth_screen1 layout and exposes its sixteen ID-bearing
 * child views as typed final fields. Both inflate overloads end in bind, and bind also works on a
 * root inflated elsewhere. bind looks up every child by ID in a fixed order and calls the private
 * constructor only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID, so a returned instance never holds a null view.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDthScreen1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bal;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout billlayout;

  @NonNull
  public final LinearLayout custInfo;

  @NonNull
  public final TextView custname;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final TextView monthRec;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView nxtRec;

  @NonNull
  public final TextView operator;

  @NonNull
  public final CircleImageView opimg;

  @NonNull
  public final LinearLayout plan;

  @NonNull
  public final TextView planName;

  @NonNull
  public final LinearLayout proceed;

  /**
   * Reached only from bind after every lookup succeeded; each field is final and set once here.
   */
  private ActivityDthScreen1Binding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ImageView back, @NonNull TextView bal, @NonNull TextView balance,
      @NonNull LinearLayout billlayout, @NonNull LinearLayout custInfo, @NonNull TextView custname,
      @NonNull ScrollView form, @NonNull TextView monthRec, @NonNull EditText number,
      @NonNull TextView nxtRec, @NonNull TextView operator, @NonNull CircleImageView opimg,
      @NonNull LinearLayout plan, @NonNull TextView planName, @NonNull LinearLayout proceed) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bal = bal;
    this.balance = balance;
    this.billlayout = billlayout;
    this.custInfo = custInfo;
    this.custname = custname;
    this.form = form;
    this.monthRec = monthRec;
    this.number = number;
    this.nxtRec = nxtRec;
    this.operator = operator;
    this.opimg = opimg;
    this.plan = plan;
    this.planName = planName;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDthScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than parent,
   * and parent only supplies layout params. Attaching is done by hand through addView, so parent
   * must be non-null whenever attachToParent is true, or that call throws.
   */
  @NonNull
  public static ActivityDthScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dth_screen1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDthScreen1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor and
    // falls to the throw below, with id still holding the ID that failed.
    missingId: {
      id = R.id.amount;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException here instead of the missing-ID error.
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

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.billlayout;
      LinearLayout billlayout = ViewBindings.findChildViewById(rootView, id);
      if (billlayout == null) {
        break missingId;
      }

      id = R.id.cust_info;
      LinearLayout custInfo = ViewBindings.findChildViewById(rootView, id);
      if (custInfo == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.month_rec;
      TextView monthRec = ViewBindings.findChildViewById(rootView, id);
      if (monthRec == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.nxt_rec;
      TextView nxtRec = ViewBindings.findChildViewById(rootView, id);
      if (nxtRec == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.opimg;
      CircleImageView opimg = ViewBindings.findChildViewById(rootView, id);
      if (opimg == null) {
        break missingId;
      }

      id = R.id.plan;
      LinearLayout plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root makes this cast throw
      // ClassCastException.
      return new ActivityDthScreen1Binding((LinearLayout) rootView, amount, back, bal, balance,
          billlayout, custInfo, custname, form, monthRec, number, nxtRec, operator, opimg, plan,
          planName, proceed);
    }
    // Example: if amount is found but back is not, the break leaves id equal to R.id.back, and
    // getResourceName turns it into a name of the form package:id/back for the message. Only the
    // first missing ID in lookup order is reported, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
