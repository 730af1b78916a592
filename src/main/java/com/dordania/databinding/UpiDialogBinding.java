/*
 * Binds the upi_dialog layout's four LinearLayouts (bhim, gpay, paytm and phonepe) under a
 * LinearLayout root. Both inflate overloads send the new tree through bind, which resolves the
 * four ids one by one. It builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.upi_dialog.
 */
public final class UpiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bhim;

  @NonNull
  public final LinearLayout gpay;

  @NonNull
  public final LinearLayout paytm;

  @NonNull
  public final LinearLayout phonepe;

  private UpiDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bhim,
      @NonNull LinearLayout gpay, @NonNull LinearLayout paytm, @NonNull LinearLayout phonepe) {
    this.rootView = rootView;
    this.bhim = bhim;
    this.gpay = gpay;
    this.paytm = paytm;
    this.phonepe = phonepe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order bhim, gpay, paytm, phonepe decides which id is reported when several are
      // missing. With gpay and phonepe both absent, the break after gpay ends the search and the
      // message names gpay.
      id = R.id.bhim;
      LinearLayout bhim = ViewBindings.findChildViewById(rootView, id);
      if (bhim == null) {
        break missingId;
      }

      id = R.id.gpay;
      LinearLayout gpay = ViewBindings.findChildViewById(rootView, id);
      if (gpay == null) {
        break missingId;
      }

      id = R.id.paytm;
      LinearLayout paytm = ViewBindings.findChildViewById(rootView, id);
      if (paytm == null) {
        break missingId;
      }

      id = R.id.phonepe;
      LinearLayout phonepe = ViewBindings.findChildViewById(rootView, id);
      if (phonepe == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new UpiDialogBinding((LinearLayout) rootView, bhim, gpay, paytm, phonepe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
