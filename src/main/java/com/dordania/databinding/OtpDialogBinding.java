/*
 * Binds the otp_dialog layout: a LinearLayout root holding a login image, a mobile number text and
 * an editable otp field. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the three children in order and either returns a binding holding all of them or throws,
 * naming the first one that is absent.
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

public final class OtpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * login is typed as ImageView, so only View and ImageView methods are available on it without a
   * cast.
   */
  @NonNull
  public final ImageView login;

  @NonNull
  public final TextView mobilenumber;

  /**
   * otp is the only editable view in this binding.
   */
  @NonNull
  public final EditText otp;

  private OtpDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView login,
      @NonNull TextView mobilenumber, @NonNull EditText otp) {
    this.rootView = rootView;
    this.login = login;
    this.mobilenumber = mobilenumber;
    this.otp = otp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.login;
      ImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      TextView mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.otp;
      // If the view under R.id.otp is not an EditText, this assignment throws ClassCastException
      // instead of reaching the null check.
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      // The cast requires otp_dialog's top-level element to be a LinearLayout. bind on any other
      // root throws ClassCastException here, after all three lookups have passed.
      return new OtpDialogBinding((LinearLayout) rootView, login, mobilenumber, otp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
