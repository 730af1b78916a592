/*
 * Exposes the fund_transfer_dialog views: an amount EditText, a mobilenumber TextView and a
 * transfer LinearLayout beneath a LinearLayout root. The constructor is private and only bind
 * calls it, after finding all three children, so callers can use the fields without null checks. A
 * missing child raises a NullPointerException that names it.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.fund_transfer_dialog.
 */
public final class FundTransferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView mobilenumber;

  @NonNull
  public final LinearLayout transfer;

  private FundTransferDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull TextView mobilenumber, @NonNull LinearLayout transfer) {
    this.rootView = rootView;
    this.amount = amount;
    this.mobilenumber = mobilenumber;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTransferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundTransferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_transfer_dialog, parent, false);
    // parent may be null only when attachToParent is false, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundTransferDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amount, mobilenumber, transfer. The first null ends the block with id still
    // holding that view's id.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      TextView mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      return new FundTransferDialogBinding((LinearLayout) rootView, amount, mobilenumber, transfer);
    }
    // getResourceName resolves the id to its package:type/entry name, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
