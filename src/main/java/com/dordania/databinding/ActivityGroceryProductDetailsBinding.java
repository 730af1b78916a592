/*
 * Gives typed access to the thirteen id-bearing views of the activity_grocery_product_details
 * layout under a LinearLayout root, including a RelativeLayout, a RecyclerView and several
 * LinearLayouts. inflate produces the view tree and hands the root to bind. bind resolves each id
 * in a fixed order and either constructs the binding with all thirteen views or throws for the
 * first id it cannot find. The fields are final, so a binding always refers to the views of the
 * one tree it was built from.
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

/**
 * Binding for R.layout.activity_grocery_product_details.
 */
public final class ActivityGroceryProductDetailsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout causes a
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addcart;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cartcount;

  @NonNull
  public final RelativeLayout cartlayout;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView hsn;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout relatedlayout;

  private ActivityGroceryProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addcart, @NonNull ImageView back, @NonNull TextView cartcount,
      @NonNull RelativeLayout cartlayout, @NonNull TextView details, @NonNull TextView discount,
      @NonNull TextView hsn, @NonNull ImageView imgItem, @NonNull RecyclerView list,
      @NonNull LinearLayout mainLayout, @NonNull TextView name, @NonNull TextView price,
      @NonNull LinearLayout relatedlayout) {
    this.rootView = rootView;
    this.addcart = addcart;
    this.back = back;
    this.cartcount = cartcount;
    this.cartlayout = cartlayout;
    this.details = details;
    this.discount = discount;
    this.hsn = hsn;
    this.imgItem = imgItem;
    this.list = list;
    this.mainLayout = mainLayout;
    this.name = name;
    this.price = price;
    this.relatedlayout = relatedlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroceryProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroceryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflating, and only when attachToParent is true; a
    // null parent is then not allowed.
    View root = inflater.inflate(R.layout.activity_grocery_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroceryProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the name of the missing view
    // available to the code after the block.
    missingId: {
      id = R.id.addcart;
      LinearLayout addcart = ViewBindings.findChildViewById(rootView, id);
      if (addcart == null) {
        break missingId;
      }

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

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.hsn;
      TextView hsn = ViewBindings.findChildViewById(rootView, id);
      if (hsn == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The lookup uses the layout id main_layout, while the field it fills is named mainLayout.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relatedlayout;
      LinearLayout relatedlayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedlayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view, so none of the constructor's
      // arguments is null.
      return new ActivityGroceryProductDetailsBinding((LinearLayout) rootView, addcart, back,
          cartcount, cartlayout, details, discount, hsn, imgItem, list, mainLayout, name, price,
          relatedlayout);
    }
    // Example: if the tree lacks only list, the first eight lookups succeed and the ninth returns
    // null, so the message names id/list. Later views such as name and price are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
