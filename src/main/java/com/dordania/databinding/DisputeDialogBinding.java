/*
 * Binds the dispute_dialog layout: the mobilenumber and operator TextViews, the msg EditText for
 * typed input and the submit LinearLayout, all under a LinearLayout root. The static inflate
 * overloads create the tree, optionally attach it, and then call bind. bind fetches each child by
 * id and constructs the binding only after all four are found.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.dispute_dialog.
 */
public final class DisputeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mobilenumber;

  @NonNull
  public final EditText msg;

  @NonNull
  public final TextView operator;

  @NonNull
  public final LinearLayout submit;

  private DisputeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mobilenumber,
      @NonNull EditText msg, @NonNull TextView operator, @NonNull LinearLayout submit) {
    this.rootView = rootView;
    this.mobilenumber = mobilenumber;
    this.msg = msg;
    this.operator = operator;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisputeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisputeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take the parent's layout params.
    // The add below then depends only on attachToParent.
    View root = inflater.inflate(R.layout.dispute_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisputeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a lookup returns null and breaks out, the code
    // after the block can report which id was missing. mobilenumber is tried first and submit
    // last.
    missingId: {
      id = R.id.mobilenumber;
      TextView mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DisputeDialogBinding((LinearLayout) rootView, mobilenumber, msg, operator, submit);
    }
    // Only reached through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
