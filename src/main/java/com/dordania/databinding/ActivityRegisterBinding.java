/*
 * Gives typed access to the registration layout: nine child views under a LinearLayout root,
 * including a ScrollView, five EditTexts, a Button and a TextView. Both inflate methods inflate
 * the layout and then call bind. bind looks up each view in a fixed order and stops at the first
 * one it cannot find. A binding is returned only when all nine are present, so callers can read
 * the public fields without null checks.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText email;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final EditText mobileno;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button register;

  @NonNull
  public final EditText sponsor;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; bind is the only caller, and it passes views that have already been
   * checked for null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull ImageView back, @NonNull EditText email, @NonNull ScrollView form,
      @NonNull EditText mobileno, @NonNull EditText name, @NonNull Button register,
      @NonNull EditText sponsor, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.email = email;
    this.form = form;
    this.mobileno = mobileno;
    this.name = name;
    this.register = register;
    this.sponsor = sponsor;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only sets the root's layout params, and
    // addView below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this labelled block leaves the id of the
    // missing view. For example, if address, back and email are found but form is not, id is
    // R.id.form at the throw, and mobileno, name, register, sponsor and title are skipped. The
    // views are searched for under rootView, so they may sit inside form.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.mobileno;
      EditText mobileno = ViewBindings.findChildViewById(rootView, id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sponsor;
      EditText sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which must match the layout's root element or a
      // ClassCastException is thrown.
      return new ActivityRegisterBinding((LinearLayout) rootView, address, back, email, form,
          mobileno, name, register, sponsor, title);
    }
    // Turns the stored id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
