/*
 * Binds one inflated copy of the activity_food_items_report layout to eight typed final fields.
 * The fields have the same names and types as in the food items binding but are tied to a
 * different layout resource. inflate produces the root and passes it to bind, which resolves each
 * child ID in order. It builds the instance only if none is missing, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivityFoodItemsReportBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; bind's cast requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cartcount;

  @NonNull
  public final RelativeLayout cartlayout;

  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noRecordLayout;

  @NonNull
  public final TextView title;

  private ActivityFoodItemsReportBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull ImageView back, @NonNull TextView cartcount, @NonNull RelativeLayout cartlayout,
      @NonNull SwipeRefreshLayout container, @NonNull RecyclerView list,
      @NonNull LinearLayout noRecordLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.area = area;
    this.back = back;
    this.cartcount = cartcount;
    this.cartlayout = cartlayout;
    this.container = container;
    this.list = list;
    this.noRecordLayout = noRecordLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is not placed in any
   * container.
   */
  @NonNull
  public static ActivityFoodItemsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodItemsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root. addView then
    // attaches it when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_food_items_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodItemsReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run area, back, cartcount, cartlayout, container, list, no_record_layout, title, and
    // a break at any of them bypasses the constructor.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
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

      id = R.id.container;
      SwipeRefreshLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      // list must be an androidx RecyclerView. A view with this ID but another class throws
      // ClassCastException on assignment, not the missing-ID error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      LinearLayout noRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityFoodItemsReportBinding((LinearLayout) rootView, area, back, cartcount,
          cartlayout, container, list, noRecordLayout, title);
    }
    // For example, if title is the only missing view, all seven earlier lookups succeed, id ends
    // as R.id.title, and the message ends with a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
