/*
 * Binds the plan_detail_list layout, giving typed access to its amount, details and validity text
 * views. inflate creates the tree and passes it to bind, which looks up the three children by id.
 * bind stores the root twice: as the private root returned by getRoot and as the public rootView
 * field.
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

public final class PlanDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView details;

  /**
   * Refers to the same LinearLayout object as root, because bind passes the cast root view for
   * both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView validity;

  private PlanDetailListBinding(@NonNull LinearLayout root, @NonNull TextView amount,
      @NonNull TextView details, @NonNull LinearLayout rootView, @NonNull TextView validity) {
    this.root = root;
    this.amount = amount;
    this.details = details;
    this.rootView = rootView;
    this.validity = validity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_detail_list, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    // Inflating against parent without attaching still lets it supply layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. A root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view exception.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      return new PlanDetailListBinding((LinearLayout) rootView, amount, details, rootView1,
          validity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
