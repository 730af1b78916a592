/*
 * Gives typed access to three views of the activity_kyc layout, an EditText, an ImageView and a
 * LinearLayout, under a LinearLayout root; inflate builds the tree and bind looks the three up by
 * id, throwing for the first one missing.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_kyc.
 */
public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadharno;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout verify;

  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull EditText aadharno,
      @NonNull ImageView back, @NonNull LinearLayout verify) {
    this.rootView = rootView;
    this.aadharno = aadharno;
    this.back = back;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break leaves it naming the absent view. For example, with
    // aadharno present and back missing, the message names id/back and verify is not checked.
    missingId: {
      id = R.id.aadharno;
      EditText aadharno = ViewBindings.findChildViewById(rootView, id);
      if (aadharno == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.verify;
      LinearLayout verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout, else ClassCastException.
      return new ActivityKycBinding((LinearLayout) rootView, aadharno, back, verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
