/*
 * Binds the activity_other_service_form layout: a LinearLayout root, an ImageView, a TextView, a
 * LinearLayout and four EditText children, all required. The inflate overloads build the view tree
 * and pass it to bind. bind checks the children one by one and either returns a fully populated
 * instance or throws on the first one that is absent. The fields are final and are never
 * reassigned after construction.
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
 * Binding for R.layout.activity_other_service_form.
 */
public final class ActivityOtherServiceFormBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText mail;

  @NonNull
  public final EditText message;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout update;

  /**
   * Reached only from bind, after all seven children are known to be non-null.
   */
  private ActivityOtherServiceFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText mail, @NonNull EditText message, @NonNull EditText mobile,
      @NonNull EditText name, @NonNull TextView title, @NonNull LinearLayout update) {
    this.rootView = rootView;
    this.back = back;
    this.mail = mail;
    this.message = message;
    this.mobile = mobile;
    this.name = name;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherServiceFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherServiceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_service_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherServiceFormBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still holding the id being checked. For example, if
    // mail and message exist but mobile does not, the message below reports the mobile id and name
    // is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mail;
      // Each result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException rather than reaching the null check.
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivityOtherServiceFormBinding((LinearLayout) rootView, back, mail, message,
          mobile, name, title, update);
    }
    // Turns the numeric id into its resource name so the NullPointerException text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
