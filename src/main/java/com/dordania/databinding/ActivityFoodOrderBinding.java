/*
 * Gives typed access to eleven child views of a LinearLayout-rooted layout, including a
 * RecyclerView, a Button, and a RadioGroup along with its two RadioButtons. Inflation leads to
 * bind, which looks up each id in a fixed order. It builds the binding only when all are present
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_food_order.
 */
public final class ActivityFoodOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView changeAddr;

  /**
   * Bound directly, so callers can read its checked state without going through radioGrp.
   */
  @NonNull
  public final RadioButton cod;

  @NonNull
  public final EditText comment;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button proceed;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final TextView shippingaddress;

  @NonNull
  public final TextView title;

  /**
   * Bound separately from radioGrp, like cod; the lookups in bind do not require either button to
   * sit inside that group.
   */
  @NonNull
  public final RadioButton wallet;

  /**
   * Private: bind is the only caller and has already rejected null for each view.
   */
  private ActivityFoodOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView changeAddr, @NonNull RadioButton cod, @NonNull EditText comment,
      @NonNull RecyclerView list, @NonNull TextView price, @NonNull Button proceed,
      @NonNull RadioGroup radioGrp, @NonNull TextView shippingaddress, @NonNull TextView title,
      @NonNull RadioButton wallet) {
    this.rootView = rootView;
    this.back = back;
    this.changeAddr = changeAddr;
    this.cod = cod;
    this.comment = comment;
    this.list = list;
    this.price = price;
    this.proceed = proceed;
    this.radioGrp = radioGrp;
    this.shippingaddress = shippingaddress;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root rather than the parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_food_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message after the block.
    int id;
    // A break from this block skips the constructor and goes straight to the throw.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_addr;
      TextView changeAddr = ViewBindings.findChildViewById(rootView, id);
      if (changeAddr == null) {
        break missingId;
      }

      id = R.id.cod;
      RadioButton cod = ViewBindings.findChildViewById(rootView, id);
      if (cod == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.proceed;
      // Must be a Button in the layout; another view type throws ClassCastException at this
      // assignment.
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.radioGrp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.shippingaddress;
      TextView shippingaddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingaddress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallet;
      RadioButton wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityFoodOrderBinding((LinearLayout) rootView, back, changeAddr, cod, comment,
          list, price, proceed, radioGrp, shippingaddress, title, wallet);
    }
    // For example, if radioGrp is absent, the seven lookups before it succeed and id holds
    // R.id.radioGrp, so the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
