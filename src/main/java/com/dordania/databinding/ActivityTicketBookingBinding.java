/*
 * Gives typed access to the root LinearLayout and twelve named views of the
 * activity_ticket_booking layout: five EditTexts, four LinearLayouts, two TextViews and one
 * ImageView. inflate builds the view tree from the layout resource and hands its root to bind, and
 * bind can also be called directly on an existing tree. bind resolves the twelve children one by
 * one in alphabetical field order and constructs the binding only once all are found, so a
 * returned instance never has a null field. The instance does not query the tree again; it keeps
 * the final references it was built with.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_ticket_booking.
 */
public final class ActivityTicketBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final TextView date;

  @NonNull
  public final EditText endloc;

  @NonNull
  public final EditText fromloc;

  @NonNull
  public final LinearLayout mail;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText person;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wapp;

  /**
   * Takes the already-resolved views in the same order bind finds them. It is private, so every
   * instance passes through bind's null checks.
   */
  private ActivityTicketBookingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout call, @NonNull TextView date, @NonNull EditText endloc,
      @NonNull EditText fromloc, @NonNull LinearLayout mail, @NonNull EditText name,
      @NonNull EditText number, @NonNull EditText person, @NonNull LinearLayout proceed,
      @NonNull TextView title, @NonNull LinearLayout wapp) {
    this.rootView = rootView;
    this.back = back;
    this.call = call;
    this.date = date;
    this.endloc = endloc;
    this.fromloc = fromloc;
    this.mail = mail;
    this.name = name;
    this.number = number;
    this.person = person;
    this.proceed = proceed;
    this.title = title;
    this.wapp = wapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it. The false
    // flag keeps the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ticket_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBookingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If back and call are found but date is absent, id stays
      // R.id.date and the message reads like "Missing required view with ID:
      // com.dordania:id/date", even if later views are also missing.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.endloc;
      EditText endloc = ViewBindings.findChildViewById(rootView, id);
      if (endloc == null) {
        break missingId;
      }

      id = R.id.fromloc;
      EditText fromloc = ViewBindings.findChildViewById(rootView, id);
      if (fromloc == null) {
        break missingId;
      }

      id = R.id.mail;
      LinearLayout mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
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

      id = R.id.person;
      EditText person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wapp;
      LinearLayout wapp = ViewBindings.findChildViewById(rootView, id);
      if (wapp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityTicketBookingBinding((LinearLayout) rootView, back, call, date, endloc,
          fromloc, mail, name, number, person, proceed, title, wapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
