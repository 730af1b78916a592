/*
 * Gives typed access to the views of the activity_path_test_booking layout: a back image, five
 * EditText fields, a proceed row and two TextViews. Callers either call inflate, which inflates
 * the layout and hands the new root to bind, or call bind directly on a view that already holds
 * this layout. bind looks up all nine required children by id in a fixed order. It builds the
 * binding only when every one is found; the first missing view stops the lookup and raises an
 * exception naming it.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityPathTestBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts whatever root it
   * receives to that class, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText date;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final EditText rmk;

  @NonNull
  public final TextView tests;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, which has already found every view, so each public
   * field is non-null.
   */
  private ActivityPathTestBookingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText date, @NonNull EditText email, @NonNull EditText name,
      @NonNull EditText number, @NonNull LinearLayout proceed, @NonNull EditText rmk,
      @NonNull TextView tests, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.email = email;
    this.name = name;
    this.number = number;
    this.proceed = proceed;
    this.rmk = rmk;
    this.tests = tests;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathTestBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathTestBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated layout itself instead of
    // the parent; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.activity_path_test_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathTestBookingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message below names exactly the
    // view that was not found.
    int id;
    // Each null lookup breaks out of this labeled block and skips the constructor; only a full set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.rmk;
      EditText rmk = ViewBindings.findChildViewById(rootView, id);
      if (rmk == null) {
        break missingId;
      }

      id = R.id.tests;
      TextView tests = ViewBindings.findChildViewById(rootView, id);
      if (tests == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityPathTestBookingBinding((RelativeLayout) rootView, back, date, email, name,
          number, proceed, rmk, tests, title);
    }
    // getResourceName turns the numeric id back into a name of the form package:id/date, so a
    // missing date view gives a readable message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
