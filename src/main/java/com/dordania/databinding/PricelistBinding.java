/*
 * Binds the pricelist layout to typed references for its amount and pricetitle text views. inflate
 * builds the tree and bind fills the fields, throwing NullPointerException that names the first
 * child id not found. root and the public rootView both hold the same LinearLayout.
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

public final class PricelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView pricetitle;

  @NonNull
  public final LinearLayout rootView;

  private PricelistBinding(@NonNull LinearLayout root, @NonNull TextView amount,
      @NonNull TextView pricetitle, @NonNull LinearLayout rootView) {
    this.root = root;
    this.amount = amount;
    this.pricetitle = pricetitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PricelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pricelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricelistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // amount is checked before pricetitle, so when both are absent the message names amount.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.pricetitle;
      TextView pricetitle = ViewBindings.findChildViewById(rootView, id);
      if (pricetitle == null) {
        break missingId;
      }

      LinearLayout rootView1 = (LinearLayout) rootView;

      return new PricelistBinding((LinearLayout) rootView, amount, pricetitle, rootView1);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its
    // package-qualified resource name for the message. For example, it gives the name of
    // pricetitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
