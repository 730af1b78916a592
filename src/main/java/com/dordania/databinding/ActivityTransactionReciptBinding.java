/*
 * Binds the activity_transaction_recipt layout to typed fields under a LinearLayout root: eight
 * TextViews, a back ImageView and a CircleImageView from the de.hdodenhof library. Instances come
 * from inflate, which inflates the layout and forwards the root to bind, or from calling bind on
 * an existing tree. bind checks the ten children in alphabetical order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_transaction_recipt.
 */
public final class ActivityTransactionReciptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView downloadInvoice;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tdate;

  @NonNull
  public final TextView tid;

  /**
   * Declared as CircleImageView, so the view with ID userImg must be that class or a subclass. A
   * plain ImageView under this ID fails the cast in bind.
   */
  @NonNull
  public final CircleImageView userImg;

  private ActivityTransactionReciptBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView back, @NonNull TextView category, @NonNull TextView downloadInvoice,
      @NonNull TextView number, @NonNull TextView operator, @NonNull TextView status,
      @NonNull TextView tdate, @NonNull TextView tid, @NonNull CircleImageView userImg) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.category = category;
    this.downloadInvoice = downloadInvoice;
    this.number = number;
    this.operator = operator;
    this.status = status;
    this.tdate = tdate;
    this.tid = tid;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionReciptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionReciptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so a
    // null parent is valid only when the flag is false.
    View root = inflater.inflate(R.layout.activity_transaction_recipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionReciptBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either assigns its local or breaks out here with id set to the failing ID.
    // Nothing after the first miss is looked up.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.download_invoice;
      TextView downloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (downloadInvoice == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tdate;
      TextView tdate = ViewBindings.findChildViewById(rootView, id);
      if (tdate == null) {
        break missingId;
      }

      id = R.id.tid;
      TextView tid = ViewBindings.findChildViewById(rootView, id);
      if (tid == null) {
        break missingId;
      }

      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. Casting rootView fails with
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityTransactionReciptBinding((LinearLayout) rootView, amount, back, category,
          downloadInvoice, number, operator, status, tdate, tid, userImg);
    }
    // getResourceName turns the numeric ID into a readable name, such as com.dordania:id/tid, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
