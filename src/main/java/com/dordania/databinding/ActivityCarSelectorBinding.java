/*
 * Gives callers typed access to the eight child views of the activity_car_selector layout and to
 * its LinearLayout root. Both inflate overloads build the view tree and pass it to bind, which
 * resolves each child by id in a fixed order and hands the results to the private constructor;
 * bind can also wrap a tree inflated elsewhere. An instance exists only when every view was found,
 * so its fields can be used without null checks, and it holds no state beyond these references.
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

public final class ActivityCarSelectorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind fixes its type, so the layout's top view must
   * be a LinearLayout.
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

  private ActivityCarSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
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

  @NonNull
  public static ActivityCarSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, because the attaching form returns the parent
    // rather than the layout's own root; the parent is still passed so the root's layout params
    // are generated for that container.
    View root = inflater.inflate(R.layout.activity_car_selector, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id left at the absent view; e.g. if area and back resolve but cartcount does not,
    // the message names cartcount and later views are never searched.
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

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException instead.
      return new ActivityCarSelectorBinding((LinearLayout) rootView, area, back, cartcount,
          cartlayout, container, list, noRecordLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
