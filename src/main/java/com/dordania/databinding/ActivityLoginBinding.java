/*
 * Gives typed access to the five id-bearing views of the activity_login layout: an ImageView, an
 * EditText, a Spinner and two separate LinearLayouts with ids register and register1. inflate
 * creates the tree and bind collects the five views by id in declaration order, throwing for the
 * first that is absent.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView login;

  @NonNull
  public final EditText mobilenumber;

  @NonNull
  public final LinearLayout register;

  /**
   * A distinct view from register, found under its own id register1.
   */
  @NonNull
  public final LinearLayout register1;

  /**
   * Bound as found; this code puts no adapter or items in the spinner.
   */
  @NonNull
  public final Spinner type;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView login,
      @NonNull EditText mobilenumber, @NonNull LinearLayout register,
      @NonNull LinearLayout register1, @NonNull Spinner type) {
    this.rootView = rootView;
    this.login = login;
    this.mobilenumber = mobilenumber;
    this.register = register;
    this.register1 = register1;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only, and the root is attached to it by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run login, mobilenumber, register, register1, type; the first null one leaves the
    // block with id still set to it.
    missingId: {
      id = R.id.login;
      ImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      EditText mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.register;
      LinearLayout register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register1;
      LinearLayout register1 = ViewBindings.findChildViewById(rootView, id);
      if (register1 == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, login, mobilenumber, register,
          register1, type);
    }
    // Example: if only type is missing, four lookups succeed and the message ends in id/type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
