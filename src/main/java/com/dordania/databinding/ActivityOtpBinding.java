/*
 * Holds the five required children of the activity_otp layout and its LinearLayout root. Callers
 * inflate through either inflate overload or pass an existing tree to bind, and every path ends in
 * bind. bind searches for login, otp, reotp, resend and tvTimer in that order. It either returns
 * an instance with every field set or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_otp.
 */
public final class ActivityOtpBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView login;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout reotp;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private; bind guarantees every argument is non-null before calling it.
   */
  private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView login,
      @NonNull EditText otp, @NonNull LinearLayout reotp, @NonNull TextView resend,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.login = login;
    this.otp = otp;
    this.reotp = reotp;
    this.resend = resend;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so attachToParent must stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand
    // only when asked; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the exception with id set to that lookup's
    // id. If only tvTimer is absent, all four earlier views are found and the message names the
    // tvTimer id.
    missingId: {
      id = R.id.login;
      ImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.reotp;
      LinearLayout reotp = ViewBindings.findChildViewById(rootView, id);
      if (reotp == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityOtpBinding((LinearLayout) rootView, login, otp, reotp, resend, tvTimer);
    }
    // The resource name of the id that failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
