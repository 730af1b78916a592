/*
 * Gives typed access to five child views of a LinearLayout-rooted layout: two images, a
 * RecyclerView, a text field and a send container. Both inflate forms funnel into bind. bind
 * checks each id in turn and throws naming the first one missing, so a returned binding has all
 * five views.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_chat.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachFile;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText msg;

  @NonNull
  public final LinearLayout send;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView attachFile,
      @NonNull ImageView back, @NonNull RecyclerView list, @NonNull EditText msg,
      @NonNull LinearLayout send) {
    this.rootView = rootView;
    this.attachFile = attachFile;
    this.back = back;
    this.list = list;
    this.msg = msg;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the root itself, not the parent,
    // reaches bind; attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error can report which view was absent.
    int id;
    // Any null lookup breaks to the throw; only the complete set reaches the return.
    missingId: {
      id = R.id.attach_file;
      ImageView attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.send;
      LinearLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Requires the top element to be a LinearLayout, otherwise a ClassCastException is thrown
      // here.
      return new ActivityChatBinding((LinearLayout) rootView, attachFile, back, list, msg, send);
    }
    // For example, with no send view, four lookups pass and the message names the send id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
