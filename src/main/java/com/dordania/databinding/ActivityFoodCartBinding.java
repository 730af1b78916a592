/*
 * Binds one inflated copy of the activity_food_cart layout, whose root is a RelativeLayout rather
 * than a LinearLayout, to eight typed final fields. inflate hands the inflated root to bind, which
 * resolves every child ID in order and builds the instance only when none is missing. Otherwise
 * the first missing ID is reported in a NullPointerException.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityFoodCartBinding implements ViewBinding {
  /**
   * A RelativeLayout here, so getRoot returns that type and bind casts its argument to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as the androidx SwipeRefreshLayout, so the view found under R.id.container must be
   * that class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noRecordLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  private ActivityFoodCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull SwipeRefreshLayout container, @NonNull RecyclerView list,
      @NonNull LinearLayout noRecordLayout, @NonNull TextView price,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout proceed, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.list = list;
    this.noRecordLayout = noRecordLayout;
    this.price = price;
    this.priceLayout = priceLayout;
    this.proceed = proceed;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so nothing is attached.
   */
  @NonNull
  public static ActivityFoodCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is told not to attach, and
   * the addView call below does it instead.
   */
  @NonNull
  public static ActivityFoodCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break always leaves id on the view that failed,
    // and views found earlier are simply dropped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      SwipeRefreshLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      LinearLayout noRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. A root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new ActivityFoodCartBinding((RelativeLayout) rootView, back, container, list,
          noRecordLayout, price, priceLayout, proceed, title);
    }
    // For example, a layout lacking no_record_layout breaks at the fourth lookup, and the message
    // ends with a resource name of the form package:id/no_record_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
