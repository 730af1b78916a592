/*
 * Binds the kyc_dialog layout, whose only bound children are two LinearLayouts, no and yes, under
 * a LinearLayout root. inflate produces the view tree and passes it to bind, which checks for both
 * ids before building a binding.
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
 * Binding for R.layout.kyc_dialog.
 */
public final class KycDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout no;

  @NonNull
  public final LinearLayout yes;

  private KycDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout no,
      @NonNull LinearLayout yes) {
    this.rootView = rootView;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. attachToParent only controls the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.kyc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycDialogBinding bind(@NonNull View rootView) {
    int id;
    // no is looked up before yes, so if both are missing the exception names no.
    missingId: {
      id = R.id.no;
      LinearLayout no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      LinearLayout yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a LinearLayout, matching getRoot's
      // return type.
      return new KycDialogBinding((LinearLayout) rootView, no, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
