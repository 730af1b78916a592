/*
 * Binds the activity_qrcode layout: a LinearLayout root, two ImageView children and two
 * LinearLayout children, all required. Either inflate overload creates the tree and calls bind.
 * bind checks back, download, imageView1 and share in turn, then builds the instance, or throws
 * for the first child that is not found.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_qrcode.
 */
public final class ActivityQrcodeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout share;

  /**
   * Private, so instances come only from bind with all four children present.
   */
  private ActivityQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout download, @NonNull ImageView imageView1, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.back = back;
    this.download = download;
    this.imageView1 = imageView1;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the return value as the layout root; the manual addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to it. If download is found but imageView1 is
    // not, the message names the imageView1 id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityQrcodeBinding((LinearLayout) rootView, back, download, imageView1, share);
    }
    // The message carries the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
