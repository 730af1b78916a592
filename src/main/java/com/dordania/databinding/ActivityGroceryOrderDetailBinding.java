/*
 * Gives typed access to the eight id-bearing views of the activity_grocery_order_detail layout
 * under a LinearLayout root, two of them RecyclerViews. inflate builds the tree from that layout
 * and passes the root to bind. bind checks each id in turn and either returns a binding holding
 * all eight views or throws naming the first id it could not find.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_grocery_order_detail.
 */
public final class ActivityGroceryOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  /**
   * Only the reference is bound; this code sets no adapter or layout manager on either list.
   */
  @NonNull
  public final RecyclerView cartlist;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView orderid;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView pricelist;

  @NonNull
  public final TextView status;

  private ActivityGroceryOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull ImageView back, @NonNull RecyclerView cartlist,
      @NonNull TextView date, @NonNull TextView orderid, @NonNull TextView price,
      @NonNull RecyclerView pricelist, @NonNull TextView status) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.cartlist = cartlist;
    this.date = date;
    this.orderid = orderid;
    this.price = price;
    this.pricelist = pricelist;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroceryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroceryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterwards, and
    // only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_grocery_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroceryOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the id just searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        // Leaving here skips all later lookups, so when several views are absent only the first in
        // this order is named.
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cartlist;
      RecyclerView cartlist = ViewBindings.findChildViewById(rootView, id);
      if (cartlist == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.orderid;
      TextView orderid = ViewBindings.findChildViewById(rootView, id);
      if (orderid == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricelist;
      RecyclerView pricelist = ViewBindings.findChildViewById(rootView, id);
      if (pricelist == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every field of the new binding is
      // non-null.
      return new ActivityGroceryOrderDetailBinding((LinearLayout) rootView, address, back, cartlist,
          date, orderid, price, pricelist, status);
    }
    // Example: if cartlist is the first id not found, id is R.id.cartlist here and the message
    // ends in id/cartlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
