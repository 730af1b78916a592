/*
 * Binds the operator_view layout, whose LinearLayout root holds a circular logo, a nested
 * LinearLayout and a title. bind looks up these three children in order and throws at the first
 * one that is absent. The root itself is cast rather than looked up, and it is stored both
 * privately for getRoot and in the public rootView field.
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

public final class OperatorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CircleImageView logo;

  /**
   * rLayout1 is a child looked up by id and is distinct from the root; only rootView refers to the
   * root.
   */
  @NonNull
  public final LinearLayout rLayout1;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private OperatorViewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView logo,
      @NonNull LinearLayout rLayout1, @NonNull LinearLayout rootView1, @NonNull TextView title) {
    this.rootView_ = rootView;
    this.logo = logo;
    this.rLayout1 = rLayout1;
    this.rootView = rootView1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static OperatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rLayout1;
      LinearLayout rLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rLayout1 == null) {
        break missingId;
      }

      // This cast sets no id, so if title turns out to be absent, the error still names title.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OperatorViewBinding((LinearLayout) rootView, logo, rLayout1, rootView1, title);
    }
    // For example, a layout without rLayout1 breaks with id set to R.id.rLayout1, and the message
    // names that resource rather than logo or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
