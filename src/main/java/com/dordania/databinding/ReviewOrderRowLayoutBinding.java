/*
 * Binds the review_order_row_layout, whose root is a RelativeLayout, to typed references for its
 * key and value EditText fields and the ivDeleteOrderItem image. inflate builds the tree and
 * passes it to bind, which finds the three children by id in order. bind throws
 * NullPointerException naming the first missing child; otherwise it wraps them in a binding whose
 * fields are final.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ReviewOrderRowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReviewOrderKey;

  @NonNull
  public final EditText etReviewOrderValue;

  @NonNull
  public final ImageView ivDeleteOrderItem;

  /**
   * etReviewOrderKey and etReviewOrderValue share a type, so their order here must match the call
   * in bind. Otherwise key and value would be swapped with no compile error.
   */
  private ReviewOrderRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReviewOrderKey, @NonNull EditText etReviewOrderValue,
      @NonNull ImageView ivDeleteOrderItem) {
    this.rootView = rootView;
    this.etReviewOrderKey = etReviewOrderKey;
    this.etReviewOrderValue = etReviewOrderValue;
    this.ivDeleteOrderItem = ivDeleteOrderItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.review_order_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewOrderRowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    missingId: {
      id = R.id.etReviewOrderKey;
      EditText etReviewOrderKey = ViewBindings.findChildViewById(rootView, id);
      if (etReviewOrderKey == null) {
        break missingId;
      }

      id = R.id.etReviewOrderValue;
      EditText etReviewOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (etReviewOrderValue == null) {
        break missingId;
      }

      id = R.id.ivDeleteOrderItem;
      ImageView ivDeleteOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOrderItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, unlike the LinearLayout roots of the other
      // bindings. A root of another type throws ClassCastException.
      return new ReviewOrderRowLayoutBinding((RelativeLayout) rootView, etReviewOrderKey,
          etReviewOrderValue, ivDeleteOrderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
