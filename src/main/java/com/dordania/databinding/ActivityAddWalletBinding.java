/*
 * Builds a typed holder for the add-wallet screen's views: inflate turns the activity_add_wallet
 * layout into a view tree and hands it to bind, which looks up twenty-three child ids and passes
 * what it finds to the private constructor. The holder keeps the root and every child in final
 * fields, so callers read views directly instead of searching by id. If any id is not found, bind
 * stops at that id and throws, so a holder with a null field is never returned.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityAddWalletBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to LinearLayout, so binding any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is final and set once by the constructor from the lookups in bind, so
   * it always points into the same tree as rootView.
   */
  @NonNull
  public final TextView accNo;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText amount2;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView branckName;

  @NonNull
  public final EditText date;

  @NonNull
  public final LinearLayout fundReq;

  @NonNull
  public final TextView fundReqTxt;

  @NonNull
  public final TextView ifsc;

  @NonNull
  public final LinearLayout online;

  @NonNull
  public final LinearLayout onlineLay;

  @NonNull
  public final TextView onlineTxt;

  @NonNull
  public final Spinner payMode;

  @NonNull
  public final LinearLayout request;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transactionReciptUpload;

  @NonNull
  public final TextView transactionReciptUploadTxt;

  @NonNull
  public final EditText transactionRefno;

  @NonNull
  public final LinearLayout transactionRefnoLayout;

  @NonNull
  public final LinearLayout upload;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind has already
   * checked every argument for null.
   */
  private ActivityAddWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView accNo,
      @NonNull EditText amount, @NonNull EditText amount2, @NonNull ImageView back,
      @NonNull TextView balance, @NonNull TextView bankName, @NonNull TextView branckName,
      @NonNull EditText date, @NonNull LinearLayout fundReq, @NonNull TextView fundReqTxt,
      @NonNull TextView ifsc, @NonNull LinearLayout online, @NonNull LinearLayout onlineLay,
      @NonNull TextView onlineTxt, @NonNull Spinner payMode, @NonNull LinearLayout request,
      @NonNull LinearLayout submit, @NonNull TextView title,
      @NonNull LinearLayout transactionReciptUpload,
      @NonNull TextView transactionReciptUploadTxt, @NonNull EditText transactionRefno,
      @NonNull LinearLayout transactionRefnoLayout, @NonNull LinearLayout upload) {
    this.rootView = rootView;
    this.accNo = accNo;
    this.amount = amount;
    this.amount2 = amount2;
    this.back = back;
    this.balance = balance;
    this.bankName = bankName;
    this.branckName = branckName;
    this.date = date;
    this.fundReq = fundReq;
    this.fundReqTxt = fundReqTxt;
    this.ifsc = ifsc;
    this.online = online;
    this.onlineLay = onlineLay;
    this.onlineTxt = onlineTxt;
    this.payMode = payMode;
    this.request = request;
    this.submit = submit;
    this.title = title;
    this.transactionReciptUpload = transactionReciptUpload;
    this.transactionReciptUploadTxt = transactionReciptUploadTxt;
    this.transactionRefno = transactionRefno;
    this.transactionRefnoLayout = transactionRefnoLayout;
    this.upload = upload;
  }

  /**
   * Returns the view that was handed to bind; this is the view to show or attach, since all child
   * fields sit inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent; attachToParent is false, so the addView branch is skipped.
   */
  @NonNull
  public static ActivityAddWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a non-null parent only supplies layout params for
    // the root, and attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_wallet, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the root was already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate, as long as
   * rootView itself is a LinearLayout.
   */
  @NonNull
  public static ActivityAddWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.acc_no;
      // findChildViewById searches inside rootView for the id; null means the tree has no such
      // view, so the block is left with id still naming it.
      TextView accNo = ViewBindings.findChildViewById(rootView, id);
      if (accNo == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount2;
      EditText amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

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

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.branck_name;
      TextView branckName = ViewBindings.findChildViewById(rootView, id);
      if (branckName == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fund_req;
      LinearLayout fundReq = ViewBindings.findChildViewById(rootView, id);
      if (fundReq == null) {
        break missingId;
      }

      id = R.id.fund_req_txt;
      TextView fundReqTxt = ViewBindings.findChildViewById(rootView, id);
      if (fundReqTxt == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextView ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.online;
      LinearLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.online_lay;
      LinearLayout onlineLay = ViewBindings.findChildViewById(rootView, id);
      if (onlineLay == null) {
        break missingId;
      }

      id = R.id.online_txt;
      TextView onlineTxt = ViewBindings.findChildViewById(rootView, id);
      if (onlineTxt == null) {
        break missingId;
      }

      id = R.id.pay_mode;
      Spinner payMode = ViewBindings.findChildViewById(rootView, id);
      if (payMode == null) {
        break missingId;
      }

      id = R.id.request;
      LinearLayout request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transaction_recipt_upload;
      LinearLayout transactionReciptUpload = ViewBindings.findChildViewById(rootView, id);
      if (transactionReciptUpload == null) {
        break missingId;
      }

      id = R.id.transaction_recipt_upload_txt;
      TextView transactionReciptUploadTxt = ViewBindings.findChildViewById(rootView, id);
      if (transactionReciptUploadTxt == null) {
        break missingId;
      }

      id = R.id.transaction_refno;
      EditText transactionRefno = ViewBindings.findChildViewById(rootView, id);
      if (transactionRefno == null) {
        break missingId;
      }

      id = R.id.transaction_refno_layout;
      LinearLayout transactionRefnoLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionRefnoLayout == null) {
        break missingId;
      }

      id = R.id.upload;
      LinearLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; argument order must match the
      // constructor's, since neighbours such as amount and amount2 share a type and a swap would
      // still compile.
      return new ActivityAddWalletBinding((LinearLayout) rootView, accNo, amount, amount2, back,
          balance, bankName, branckName, date, fundReq, fundReqTxt, ifsc, online, onlineLay,
          onlineTxt, payMode, request, submit, title, transactionReciptUpload,
          transactionReciptUploadTxt, transactionRefno, transactionRefnoLayout, upload);
    }
    // id holds the first failing lookup; for example, if amount2 is absent, accNo and amount pass,
    // id is R.id.amount2, and getResourceName turns it into a name of the form package:id/amount2.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
