/*
 * Gives typed access to the refer layout: a LinearLayout root with four required child views.
 * Inflating goes through inflate, which delegates to bind. bind searches for each view and builds
 * the binding only when all four are present, so the fields are never null afterwards.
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

/**
 * Binding for R.layout.activity_refer.
 */
public final class ActivityReferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final LinearLayout shareRefer;

  /**
   * Only reachable from bind once all lookups have succeeded.
   */
  private ActivityReferBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView code, @NonNull ImageView copy, @NonNull LinearLayout shareRefer) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.copy = copy;
    this.shareRefer = shareRefer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params only; attaching is done separately by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    int id;
    // Each found view lets control fall through to the next lookup. The first null breaks out with
    // id still holding that lookup's id; for example, a missing copy leaves id as R.id.copy, and
    // share_refer is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.share_refer;
      LinearLayout shareRefer = ViewBindings.findChildViewById(rootView, id);
      if (shareRefer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityReferBinding((LinearLayout) rootView, back, code, copy, shareRefer);
    }
    // Resolves the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
