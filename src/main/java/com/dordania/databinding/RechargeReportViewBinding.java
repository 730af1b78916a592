/*
 * Binds the recharge_report_view layout, exposing typed references to its copy image, its
 * raisecomp and stsLayout containers, and its date, details, reqmsg, respmsg, stats, sts, time and
 * title text views. inflate builds the view tree and passes it to bind. bind looks up the eleven
 * children by id in a fixed order and fails with NullPointerException naming the first one absent.
 * The root LinearLayout is stored twice, as the private root behind getRoot and as the public
 * rootView field, and both refer to one object.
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

public final class RechargeReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout raisecomp;

  @NonNull
  public final TextView reqmsg;

  @NonNull
  public final TextView respmsg;

  /**
   * Not found by id: bind passes the cast root, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView sts;

  @NonNull
  public final LinearLayout stsLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and many share the TextView type, so swapping two at the call in bind
   * would still compile but bind the wrong views.
   */
  private RechargeReportViewBinding(@NonNull LinearLayout root, @NonNull ImageView copy,
      @NonNull TextView date, @NonNull TextView details, @NonNull LinearLayout raisecomp,
      @NonNull TextView reqmsg, @NonNull TextView respmsg, @NonNull LinearLayout rootView,
      @NonNull TextView stats, @NonNull TextView sts, @NonNull LinearLayout stsLayout,
      @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.copy = copy;
    this.date = date;
    this.details = details;
    this.raisecomp = raisecomp;
    this.reqmsg = reqmsg;
    this.respmsg = respmsg;
    this.rootView = rootView;
    this.stats = stats;
    this.sts = sts;
    this.stsLayout = stsLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargeReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recharge_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeReportViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // Eleven lookups run in this order. For example, if sts and title are both absent, the break
    // happens at sts, the message names sts, and title is never searched.
    missingId: {
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.raisecomp;
      LinearLayout raisecomp = ViewBindings.findChildViewById(rootView, id);
      if (raisecomp == null) {
        break missingId;
      }

      id = R.id.reqmsg;
      TextView reqmsg = ViewBindings.findChildViewById(rootView, id);
      if (reqmsg == null) {
        break missingId;
      }

      id = R.id.respmsg;
      TextView respmsg = ViewBindings.findChildViewById(rootView, id);
      if (respmsg == null) {
        break missingId;
      }

      // Cast without an id check, so a root that is not a LinearLayout throws ClassCastException
      // here, after the first six lookups.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.sts;
      TextView sts = ViewBindings.findChildViewById(rootView, id);
      if (sts == null) {
        break missingId;
      }

      id = R.id.sts_layout;
      LinearLayout stsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stsLayout == null) {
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

      return new RechargeReportViewBinding((LinearLayout) rootView, copy, date, details,
          raisecomp, reqmsg, respmsg, rootView1, stats, sts, stsLayout, time, title);
    }
    // Uses the root's Resources to map id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
