/*
 * Binds the activity_verify_tpin layout: a back ImageView, a tpin EditText and a verify
 * LinearLayout inside a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up the three views by ID in that order and either returns a fully populated binding
 * or throws a NullPointerException naming the first missing ID.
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
 * Binding for R.layout.activity_verify_tpin.
 */
public final class ActivityVerifyTpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText tpin;

  @NonNull
  public final LinearLayout verify;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private ActivityVerifyTpinBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText tpin, @NonNull LinearLayout verify) {
    this.rootView = rootView;
    this.back = back;
    this.tpin = tpin;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyTpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyTpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false. Attaching happens through addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_tpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyTpinBinding bind(@NonNull View rootView) {
    int id;
    // If back exists but tpin does not, the break leaves id equal to R.id.tpin and verify is never
    // looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tpin;
      EditText tpin = ViewBindings.findChildViewById(rootView, id);
      if (tpin == null) {
        break missingId;
      }

      id = R.id.verify;
      LinearLayout verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      return new ActivityVerifyTpinBinding((LinearLayout) rootView, back, tpin, verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
