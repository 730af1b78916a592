/*
 * Gives callers typed access to five child views of the activity_downline_list layout and to its
 * LinearLayout root. Inflation hands the tree to bind, which resolves each id and either
 * constructs the instance with all views or throws naming the first absent one.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityDownlineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * bind finds this and list separately from the root, so where list sits relative to container in
   * the tree does not affect binding.
   */
  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noRecordLayout;

  @NonNull
  public final TextView title;

  private ActivityDownlineListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SwipeRefreshLayout container, @NonNull RecyclerView list,
      @NonNull LinearLayout noRecordLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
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
  public static ActivityDownlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets its own root rather than parent; attaching
    // follows by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_downline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownlineListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failing lookup exits the block with id left at that view, reaching the throw; e.g. if
    // back, container and list resolve but no_record_layout does not, the message names
    // no_record_layout and title is never looked up.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; a root of any type other than LinearLayout
      // throws ClassCastException in the cast.
      return new ActivityDownlineListBinding((LinearLayout) rootView, back, container, list,
          noRecordLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
