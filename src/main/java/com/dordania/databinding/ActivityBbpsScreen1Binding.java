/*
 * Wraps the views of the activity_bbps_screen1 layout: inflate builds the tree, and bind collects
 * eighteen children, among them a ScrollView, a RecyclerView and a CircleImageView, into final
 * fields alongside the LinearLayout root. Callers reach every view through this holder after one
 * bind call. bind fails fast with a NullPointerException naming the first id it cannot find.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBbpsScreen1Binding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView billdate;

  @NonNull
  public final LinearLayout billlayout;

  @NonNull
  public final TextView billnumber;

  @NonNull
  public final TextView bilperiod;

  @NonNull
  public final TextView custname;

  @NonNull
  public final TextView dueamount;

  @NonNull
  public final TextView duedate;

  @NonNull
  public final TextView fetchBill;

  @NonNull
  public final LinearLayout fetchBillLayout;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView operator;

  @NonNull
  public final CircleImageView opimg;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final RelativeLayout radio;

  /**
   * Private: bind is its only caller, and it passes the root first and then the children in the
   * order it looked them up, each already checked for null.
   */
  private ActivityBbpsScreen1Binding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView balance, @NonNull TextView billdate, @NonNull LinearLayout billlayout,
      @NonNull TextView billnumber, @NonNull TextView bilperiod, @NonNull TextView custname,
      @NonNull TextView dueamount, @NonNull TextView duedate, @NonNull TextView fetchBill,
      @NonNull LinearLayout fetchBillLayout, @NonNull ScrollView form, @NonNull RecyclerView list,
      @NonNull LinearLayout mainlayout, @NonNull TextView operator, @NonNull CircleImageView opimg,
      @NonNull LinearLayout proceed, @NonNull RelativeLayout radio) {
    this.rootView = rootView;
    this.back = back;
    this.balance = balance;
    this.billdate = billdate;
    this.billlayout = billlayout;
    this.billnumber = billnumber;
    this.bilperiod = bilperiod;
    this.custname = custname;
    this.dueamount = dueamount;
    this.duedate = duedate;
    this.fetchBill = fetchBill;
    this.fetchBillLayout = fetchBillLayout;
    this.form = form;
    this.list = list;
    this.mainlayout = mainlayout;
    this.operator = operator;
    this.opimg = opimg;
    this.proceed = proceed;
    this.radio = radio;
  }

  /**
   * Returns the root given to bind; every child field is a view found inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbpsScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbpsScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_bbps_screen1, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBbpsScreen1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so at a break id still names the view that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.billdate;
      TextView billdate = ViewBindings.findChildViewById(rootView, id);
      if (billdate == null) {
        break missingId;
      }

      id = R.id.billlayout;
      LinearLayout billlayout = ViewBindings.findChildViewById(rootView, id);
      if (billlayout == null) {
        break missingId;
      }

      id = R.id.billnumber;
      TextView billnumber = ViewBindings.findChildViewById(rootView, id);
      if (billnumber == null) {
        break missingId;
      }

      id = R.id.bilperiod;
      TextView bilperiod = ViewBindings.findChildViewById(rootView, id);
      if (bilperiod == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.dueamount;
      TextView dueamount = ViewBindings.findChildViewById(rootView, id);
      if (dueamount == null) {
        break missingId;
      }

      id = R.id.duedate;
      TextView duedate = ViewBindings.findChildViewById(rootView, id);
      if (duedate == null) {
        break missingId;
      }

      id = R.id.fetch_bill;
      TextView fetchBill = ViewBindings.findChildViewById(rootView, id);
      if (fetchBill == null) {
        break missingId;
      }

      id = R.id.fetch_bill_layout;
      LinearLayout fetchBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fetchBillLayout == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView is stored exactly as found; this holder sets no adapter or layout manager
      // on it.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.opimg;
      // CircleImageView comes from a library; a view with this id of another type fails the cast
      // on assignment.
      CircleImageView opimg = ViewBindings.findChildViewById(rootView, id);
      if (opimg == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.radio;
      RelativeLayout radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; several neighbouring parameters
      // are TextView, so the order here must follow the constructor's exactly.
      return new ActivityBbpsScreen1Binding((LinearLayout) rootView, back, balance, billdate,
          billlayout, billnumber, bilperiod, custname, dueamount, duedate, fetchBill,
          fetchBillLayout, form, list, mainlayout, operator, opimg, proceed, radio);
    }
    // For example, with billlayout absent, back, balance and billdate are found, the fourth lookup
    // breaks, and the resource name for R.id.billlayout is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name; ids after the failing one are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
