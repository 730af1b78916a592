/*
 * Wraps the activity_transfer_wallet layout and exposes its amount EditText, back ImageView,
 * balance TextView, type Spinner, and the submit and user_layout LinearLayouts. inflate creates
 * the tree from the layout resource and delegates to bind. bind looks each view up by ID and
 * throws a NullPointerException naming the first one not found; otherwise it returns a binding
 * whose fields are all set.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_transfer_wallet.
 */
public final class ActivityTransferWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout submit;

  /**
   * Typed as Spinner, so the view carrying the ID type must be a Spinner or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Spinner type;

  @NonNull
  public final LinearLayout userLayout;

  private ActivityTransferWalletBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ImageView back, @NonNull TextView balance, @NonNull LinearLayout submit,
      @NonNull Spinner type, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.balance = balance;
    this.submit = submit;
    this.type = type;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent below,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_transfer_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferWalletBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the lookup that returned null. For example, if
    // amount, back and balance exist but submit does not, id is R.id.submit when the exception is
    // built.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed.
      return new ActivityTransferWalletBinding((LinearLayout) rootView, amount, back, balance,
          submit, type, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
