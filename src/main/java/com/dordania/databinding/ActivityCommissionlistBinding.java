/*
 * Gives callers typed access to six child views of the activity_commissionlist layout and to its
 * LinearLayout root. Inflating goes through bind, which finds each view by id and builds the
 * instance only when all six exist.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityCommissionlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView datalist;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText operatorsearch;

  @NonNull
  public final TextView title;

  /**
   * datalist and list share the RecyclerView type, so a swapped pair of arguments here would
   * compile and silently exchange the two lists; the order must follow bind's call.
   */
  private ActivityCommissionlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView datalist, @NonNull LinearLayout headerlayout,
      @NonNull RecyclerView list, @NonNull EditText operatorsearch, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.datalist = datalist;
    this.headerlayout = headerlayout;
    this.list = list;
    this.operatorsearch = operatorsearch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not parent; attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_commissionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of the block with id unchanged, so the throw below reports that
    // view; e.g. with back and datalist present but headerlayout absent, the message names
    // headerlayout.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.datalist;
      RecyclerView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.operatorsearch;
      // A view found under this id but of another class than EditText throws ClassCastException
      // here, not the missing-view exception.
      EditText operatorsearch = ViewBindings.findChildViewById(rootView, id);
      if (operatorsearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a LinearLayout.
      return new ActivityCommissionlistBinding((LinearLayout) rootView, back, datalist, headerlayout,
          list, operatorsearch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
