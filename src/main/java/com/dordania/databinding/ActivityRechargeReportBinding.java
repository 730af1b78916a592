/*
 * Gives typed access to the views of the recharge report layout, whose root is a LinearLayout. A
 * caller either inflates the layout with one of the two inflate methods or passes an already
 * inflated root to bind. Both routes end in bind, which looks up eight child views by id and
 * passes them with the root to the private constructor. After that the object only holds final
 * references, so each view is looked up once and then read straight from the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_recharge_report.
 */
public final class ActivityRechargeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final LinearLayout filterSearch;

  @NonNull
  public final TextView fromDt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noRecordLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toDt;

  private ActivityRechargeReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout dateFilterLayout, @NonNull LinearLayout filterSearch,
      @NonNull TextView fromDt, @NonNull RecyclerView list, @NonNull LinearLayout noRecordLayout,
      @NonNull TextView title, @NonNull TextView toDt) {
    this.rootView = rootView;
    this.back = back;
    this.dateFilterLayout = dateFilterLayout;
    this.filterSearch = filterSearch;
    this.fromDt = fromDt;
    this.list = list;
    this.noRecordLayout = noRecordLayout;
    this.title = title;
    this.toDt = toDt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container; the caller must place it itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the root's layout params are built for
    // that container; attaching is done by the addView below instead, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // not found. For example, if back is found but date_filter_layout is not, the break leaves id
    // equal to R.id.date_filter_layout and the six later lookups never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date_filter_layout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.filter_search;
      LinearLayout filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.from_dt;
      TextView fromDt = ViewBindings.findChildViewById(rootView, id);
      if (fromDt == null) {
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

      id = R.id.to_dt;
      TextView toDt = ViewBindings.findChildViewById(rootView, id);
      if (toDt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityRechargeReportBinding((LinearLayout) rootView, back, dateFilterLayout,
          filterSearch, fromDt, list, noRecordLayout, title, toDt);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, so the
    // exception message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
