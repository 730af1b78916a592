/*
 * Gives the activity_raise_ticket layout a typed wrapper: a LinearLayout root plus seven required
 * children, including two EditText fields, two ImageView children and a RelativeLayout. The
 * inflate overloads create the tree, and bind resolves each child by id in declaration order. The
 * private constructor runs only after every lookup returns a view. A missing child instead ends in
 * a NullPointerException naming its id.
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

/**
 * Binding for R.layout.activity_raise_ticket.
 */
public final class ActivityRaiseTicketBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deftxt1;

  @NonNull
  public final RelativeLayout imageclick1;

  @NonNull
  public final EditText msg;

  @NonNull
  public final ImageView profileimage1;

  @NonNull
  public final EditText subject;

  @NonNull
  public final LinearLayout submit;

  /**
   * Only bind calls this, so every argument is non-null.
   */
  private ActivityRaiseTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView deftxt1, @NonNull RelativeLayout imageclick1, @NonNull EditText msg,
      @NonNull ImageView profileimage1, @NonNull EditText subject, @NonNull LinearLayout submit) {
    this.rootView = rootView;
    this.back = back;
    this.deftxt1 = deftxt1;
    this.imageclick1 = imageclick1;
    this.msg = msg;
    this.profileimage1 = profileimage1;
    this.subject = subject;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaiseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaiseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToRoot false so the layout root is returned; attaching is left to the
    // branch below, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_raise_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaiseTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the first null lookup leaves id naming that view. For
    // example, if back, deftxt1 and imageclick1 are found but msg is not, the exception names the
    // msg id and the last three lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.deftxt1;
      TextView deftxt1 = ViewBindings.findChildViewById(rootView, id);
      if (deftxt1 == null) {
        break missingId;
      }

      id = R.id.imageclick1;
      // Assignment casts the result to RelativeLayout; a view with this id of another class throws
      // ClassCastException instead of breaking out.
      RelativeLayout imageclick1 = ViewBindings.findChildViewById(rootView, id);
      if (imageclick1 == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.profileimage1;
      ImageView profileimage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileimage1 == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityRaiseTicketBinding((LinearLayout) rootView, back, deftxt1, imageclick1,
          msg, profileimage1, subject, submit);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
