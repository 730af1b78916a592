/*
 * Binds the new_fastag_report_view layout. The inflate overloads build the layout and bind
 * resolves eight child views by id, throwing at the first one that is absent. The public rootView
 * field is the root itself, not a looked-up child, so the root is held twice: in the private
 * rootView_ returned by getRoot and in that public field.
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

public final class NewFastagReportViewBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root reference distinct from the public rootView
   * field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView chesis;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Refers to the same object as rootView_, exposed publicly; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vehical;

  /**
   * bind passes the same object as rootView and rootView1, so both root fields end up referring to
   * one LinearLayout.
   */
  private NewFastagReportViewBinding(@NonNull LinearLayout rootView, @NonNull TextView chesis,
      @NonNull TextView date, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout rootView1, @NonNull TextView stats, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView vehical) {
    this.rootView_ = rootView;
    this.chesis = chesis;
    this.date = date;
    this.image1 = image1;
    this.image2 = image2;
    this.rootView = rootView1;
    this.stats = stats;
    this.time = time;
    this.title = title;
    this.vehical = vehical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NewFastagReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFastagReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_fastag_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFastagReportViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.chesis;
      TextView chesis = ViewBindings.findChildViewById(rootView, id);
      if (chesis == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step needs no id or null check. id still
      // holds image2's id here, but nothing can break before the next assignment, so an error is
      // never reported against the wrong view. If the root is not a LinearLayout,
      // ClassCastException is thrown here, before stats is looked up.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehical;
      TextView vehical = ViewBindings.findChildViewById(rootView, id);
      if (vehical == null) {
        break missingId;
      }

      return new NewFastagReportViewBinding((LinearLayout) rootView, chesis, date, image1, image2,
          rootView1, stats, time, title, vehical);
    }
    // Reached only through a break. For example, if stats is absent, id holds R.id.stats and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
