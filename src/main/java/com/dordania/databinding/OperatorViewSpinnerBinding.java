/*
 * Binds the operator_view_spinner layout: a LinearLayout root holding a circular logo and a title.
 * bind looks up the two children in order and throws at the first one that is absent. The root is
 * stored twice, privately for getRoot and in the public rootView field.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OperatorViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * rootView is stored in rootView_ and rootView1 in the public rootView field; both are the same
   * LinearLayout that bind received.
   */
  private OperatorViewSpinnerBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView logo,
      @NonNull LinearLayout rootView1, @NonNull TextView title) {
    this.rootView_ = rootView;
    this.logo = logo;
    this.rootView = rootView1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static OperatorViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operator_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorViewSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException. That happens after
      // logo has been found and before title is checked, and it replaces the missing-view
      // NullPointerException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OperatorViewSpinnerBinding((LinearLayout) rootView, logo, rootView1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
