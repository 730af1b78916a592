/*
 * Binds one inflated copy of the activity_edit_account layout to ten typed final fields, one per
 * ID-bearing child view. inflate produces the root and passes it to bind. bind checks the ten IDs
 * in turn, builds the instance only when all of them resolve, and otherwise throws a
 * NullPointerException naming the first ID that did not.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityEditAccountBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deftxt1;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final RelativeLayout imageclick1;

  @NonNull
  public final EditText mail;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView profileimage1;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout update;

  private ActivityEditAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull ImageView back, @NonNull TextView deftxt1, @NonNull ScrollView form,
      @NonNull RelativeLayout imageclick1, @NonNull EditText mail, @NonNull EditText name,
      @NonNull ImageView profileimage1, @NonNull TextView title, @NonNull LinearLayout update) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.deftxt1 = deftxt1;
    this.form = form;
    this.imageclick1 = imageclick1;
    this.mail = mail;
    this.name = name;
    this.profileimage1 = profileimage1;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it returning the layout root itself. When attachToParent
   * is true, addView attaches that root, which needs a non-null parent.
   */
  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order address, back, deftxt1, form, imageclick1, mail, name,
    // profileimage1, title, update. That order decides which ID the error names when several are
    // absent.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.imageclick1;
      // imageclick1 must be a RelativeLayout or subclass. A view with this ID but an unrelated
      // class throws ClassCastException on assignment instead of breaking out.
      RelativeLayout imageclick1 = ViewBindings.findChildViewById(rootView, id);
      if (imageclick1 == null) {
        break missingId;
      }

      id = R.id.mail;
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileimage1;
      ImageView profileimage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileimage1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root must itself be a
      // LinearLayout for this cast to succeed.
      return new ActivityEditAccountBinding((LinearLayout) rootView, address, back, deftxt1, form,
          imageclick1, mail, name, profileimage1, title, update);
    }
    // id still holds the value set just before the failing lookup. For example, it is R.id.mail if
    // only mail is missing, giving a message that ends in a name of the form package:id/mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
