/*
 * Binds the views of the grocery subcategory products layout to typed fields: the inflate methods
 * build the view tree from that layout and hand its root to bind, which looks up each required
 * child by ID and fails with the resource name of the first one it cannot find. A binding object
 * exists only once all seven children were found.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityGrocerySubcatProductsBinding implements ViewBinding {
  /**
   * The root is the LinearLayout cast in bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cartcount;

  @NonNull
  public final RelativeLayout cartlayout;

  @NonNull
  public final RecyclerView datalist;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Private so that the only way in is bind, which passes the constructor views it has already
   * found to be non-null.
   */
  private ActivityGrocerySubcatProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView cartcount, @NonNull RelativeLayout cartlayout,
      @NonNull RecyclerView datalist, @NonNull LinearLayout headerlayout, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cartcount = cartcount;
    this.cartlayout = cartlayout;
    this.datalist = datalist;
    this.headerlayout = headerlayout;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrocerySubcatProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrocerySubcatProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent still supplies layout params for
    // the root, and attaching is done by hand below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_grocery_subcat_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrocerySubcatProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so any break leaves id holding the first missing
    // view's ID, checked in order from back to title.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cartcount;
      TextView cartcount = ViewBindings.findChildViewById(rootView, id);
      if (cartcount == null) {
        break missingId;
      }

      id = R.id.cartlayout;
      RelativeLayout cartlayout = ViewBindings.findChildViewById(rootView, id);
      if (cartlayout == null) {
        break missingId;
      }

      id = R.id.datalist;
      RecyclerView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityGrocerySubcatProductsBinding((LinearLayout) rootView, back, cartcount,
          cartlayout, datalist, headerlayout, list, title);
    }
    // Turns the numeric ID into its readable resource name, such as package:id/back, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
