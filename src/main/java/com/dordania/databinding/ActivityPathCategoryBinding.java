/*
 * Gives the activity_path_category layout a typed handle: a LinearLayout root plus eight required
 * children, including a RelativeLayout, a SwipeRefreshLayout and a RecyclerView. Either inflate
 * overload creates the view tree and hands it to bind. bind resolves each child by id in
 * declaration order and builds the instance only if all eight are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The references are final and are set only in
 * the private constructor.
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

/**
 * Binding for R.layout.activity_path_category.
 */
public final class ActivityPathCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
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
  public final SwipeRefreshLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final LinearLayout noRecordLayout;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so no argument is ever null.
   */
  private ActivityPathCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView cartcount, @NonNull RelativeLayout cartlayout,
      @NonNull SwipeRefreshLayout container, @NonNull RecyclerView list, @NonNull LinearLayout next,
      @NonNull LinearLayout noRecordLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cartcount = cartcount;
    this.cartlayout = cartlayout;
    this.container = container;
    this.list = list;
    this.next = next;
    this.noRecordLayout = noRecordLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the explicit addView
    // below is the only attaching step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_path_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each search is what lets the exception report the right view. For example,
    // with back, cartcount and cartlayout found but container missing, the break leaves id set to
    // the container id and the remaining four lookups never run.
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
      // The lookup result is cast to RelativeLayout on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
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

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      // The root must be a LinearLayout or this cast throws, regardless of the children.
      return new ActivityPathCategoryBinding((LinearLayout) rootView, back, cartcount, cartlayout,
          container, list, next, noRecordLayout, title);
    }
    // Reports the failing id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
