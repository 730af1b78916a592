/*
 * Binds the car_book_dialog layout: eight child views, seven TextViews and the submit
 * LinearLayout, are looked up under a LinearLayout root and kept in public final fields. Either
 * inflate overload builds the tree and passes it to bind, so every instance has passed the same id
 * checks. When any id is absent, bind throws a NullPointerException whose message carries that
 * id's resource name; it never returns a partly filled binding.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.car_book_dialog.
 */
public final class CarBookDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advance;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView fare;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView type;

  private CarBookDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView advance,
      @NonNull TextView distance, @NonNull TextView fare, @NonNull TextView from,
      @NonNull LinearLayout submit, @NonNull TextView title, @NonNull TextView to,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.advance = advance;
    this.distance = distance;
    this.fare = fare;
    this.from = from;
    this.submit = submit;
    this.title = title;
    this.to = to;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_book_dialog, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here. The add happens
    // before bind, so if bind then throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBookDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, advance first and type last. If both fare and title were
    // missing, the exception would name fare, because the first break ends the search.
    missingId: {
      id = R.id.advance;
      TextView advance = ViewBindings.findChildViewById(rootView, id);
      if (advance == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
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

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new CarBookDialogBinding((LinearLayout) rootView, advance, distance, fare, from,
          submit, title, to, type);
    }
    // getResourceName turns the int id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
