/*
 * Gives callers typed access to ten child views of the activity_contact_us layout and to its
 * LinearLayout root. Both inflate overloads feed the tree to bind, which resolves the ten ids in a
 * fixed order and builds the instance through the private constructor only if all of them are
 * present; otherwise it throws, so no instance ever holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView callList;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView mailList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView wappList;

  @NonNull
  public final TextView website;

  /**
   * Arguments arrive in bind's lookup order; three RecyclerView and four TextView parameters mean
   * an exchanged pair of the same type compiles yet binds the wrong views.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView callList, @NonNull TextView copyright, @NonNull TextView details,
      @NonNull LinearLayout headerlayout, @NonNull ImageView image, @NonNull RecyclerView mailList,
      @NonNull TextView title, @NonNull RecyclerView wappList, @NonNull TextView website) {
    this.rootView = rootView;
    this.back = back;
    this.callList = callList;
    this.copyright = copyright;
    this.details = details;
    this.headerlayout = headerlayout;
    this.image = image;
    this.mailList = mailList;
    this.title = title;
    this.wappList = wappList;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand on the next lines because inflate's attaching form returns parent,
    // which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // A true flag requires a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break skips the return and falls through to the throw with id set to the lookup that
    // failed; e.g. if only website, the last of ten, is absent, nine views are resolved and
    // discarded and the message names website.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call_list;
      RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mail_list;
      RecyclerView mailList = ViewBindings.findChildViewById(rootView, id);
      if (mailList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wapp_list;
      RecyclerView wappList = ViewBindings.findChildViewById(rootView, id);
      if (wappList == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast needs a LinearLayout root.
      return new ActivityContactUsBinding((LinearLayout) rootView, back, callList, copyright,
          details, headerlayout, image, mailList, title, wappList, website);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
