/*
 * Binds the productlist layout, giving typed access to the addcart container, the detail,
 * discount, name and price text views, the imgItem image and the layoutoutstock container. Each
 * inflate overload builds the tree and hands it to bind. bind checks the seven children in order
 * and exits the labeled block at the first null. Otherwise it builds the binding, passing the root
 * LinearLayout as both root and rootView.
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

public final class ProductlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout addcart;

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
   * Holds the same view as root, set from the single cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  private ProductlistBinding(@NonNull LinearLayout root, @NonNull LinearLayout addcart,
      @NonNull TextView detail, @NonNull TextView discount, @NonNull ImageView imgItem,
      @NonNull LinearLayout layoutoutstock, @NonNull TextView name, @NonNull TextView price,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.addcart = addcart;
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
  public static ProductlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.productlist, parent, false);
    // attachToParent true calls addView on parent, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductlistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // addcart is looked up first, so a layout lacking both addcart and detail reports addcart. The
    // return is reached only after all seven lookups give non-null views.
    missingId: {
      id = R.id.addcart;
      LinearLayout addcart = ViewBindings.findChildViewById(rootView, id);
      if (addcart == null) {
        break missingId;
      }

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

      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ProductlistBinding((LinearLayout) rootView, addcart, detail, discount, imgItem,
          layoutoutstock, name, price, rootView1);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
