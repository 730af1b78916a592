/*
 * Gives typed access to the confirmation_dialog layout: four TextViews (amount, category, number,
 * operator) and two LinearLayouts (no, yes) under a LinearLayout root. Callers either inflate a
 * fresh tree or bind an existing one, and both paths end in bind, which does every lookup before
 * the constructor runs. The fields are public final, so callers read and update the views
 * directly, and the binding keeps no other state.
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
 * Binding for R.layout.confirmation_dialog.
 */
public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout no;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView operator;

  @NonNull
  public final LinearLayout yes;

  private ConfirmationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView category, @NonNull LinearLayout no, @NonNull TextView number,
      @NonNull TextView operator, @NonNull LinearLayout yes) {
    this.rootView = rootView;
    this.amount = amount;
    this.category = category;
    this.no = no;
    this.number = number;
    this.operator = operator;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. A given parent only supplies layout params, and
    // attachToParent then adds the root explicitly.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declared order. A null from any of them jumps past the return with id
    // still set to that view's id, so the message below names the first view that could not be
    // found.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.no;
      LinearLayout no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.yes;
      LinearLayout yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned a view, so none of the @NonNull fields
      // is null.
      return new ConfirmationDialogBinding((LinearLayout) rootView, amount, category, no, number,
          operator, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
