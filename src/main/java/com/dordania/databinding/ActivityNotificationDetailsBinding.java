/*
 * Gives typed access to the five id-bearing views of the activity_notification_details layout, two
 * ImageViews and three TextViews, under a LinearLayout root. inflate builds the tree and hands its
 * root to bind, which looks the five ids up in order and throws for the first one missing.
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
 * Binding for R.layout.activity_notification_details.
 */
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a non-LinearLayout root makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView date, @NonNull ImageView image,
      @NonNull TextView msg, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.image = image;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a non-null parent may be paired with attachToParent true, since addView is called on it
    // below.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, which is what the error path reads after a
    // break.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when back, date, image, msg and title were all found.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, back, date, image, msg,
          title);
    }
    // Example: if msg is absent, three lookups succeed, the fourth breaks and the message ends in
    // id/msg; title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
