/*
 * Binds the productlist2 layout, exposing its detail, discount, name and price text views, the
 * imgItem image and the layoutoutstock container. Either inflate overload builds the view tree and
 * passes it to bind. bind finds the six children by id in a fixed order and stops at the first one
 * missing, raising NullPointerException with that id's resource name. The root LinearLayout is
 * kept both as the private root behind getRoot and as the public rootView field, which are the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class Productlist2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final LinearLayout layoutoutstock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout rootView;

  private Productlist2Binding(@NonNull LinearLayout root, @NonNull TextView detail,
      @NonNull TextView discount, @NonNull ImageView imgItem,
      @NonNull LinearLayout layoutoutstock, @NonNull TextView name, @NonNull TextView price,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.detail = detail;
    this.discount = discount;
    this.imgItem = imgItem;
    this.layoutoutstock = layoutoutstock;
    this.name = name;
    this.price = price;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Productlist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Productlist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The view joins parent only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.productlist2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Productlist2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // Checks run in this order: detail, discount, imgItem, layoutoutstock, name, price. For
    // example, with both imgItem and price absent, id still holds imgItem when the break runs, and
    // the message names it.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.layoutoutstock;
      LinearLayout layoutoutstock = ViewBindings.findChildViewById(rootView, id);
      if (layoutoutstock == null) {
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

      // This cast is not checked against an id, so a root of another type throws
      // ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new Productlist2Binding((LinearLayout) rootView, detail, discount, imgItem,
          layoutoutstock, name, price, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
