/*
 * Binds the row_chat layout to typed references: the chatleft and chatright containers, the left
 * and right image, message and time views, and the profilec round image. Each inflate overload
 * builds the view tree and hands it to bind. bind looks up nine children by id in a fixed order
 * and throws NullPointerException naming the first one absent. The root LinearLayout appears
 * twice, as the private rootView behind getRoot and as the public msglayout field, which are the
 * same object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatleft;

  @NonNull
  public final LinearLayout chatright;

  @NonNull
  public final ImageView leftimage;

  @NonNull
  public final TextView leftmsg;

  @NonNull
  public final TextView lefttime;

  /**
   * This is the root itself, not a child: bind casts rootView both for this field and for the
   * private rootView field.
   */
  @NonNull
  public final LinearLayout msglayout;

  @NonNull
  public final CircleImageView profilec;

  @NonNull
  public final ImageView rightimage;

  @NonNull
  public final TextView rightmsg;

  @NonNull
  public final TextView righttime;

  /**
   * Several parameters share the TextView or ImageView types, so a swapped argument in bind would
   * compile and silently cross the left and right views.
   */
  private RowChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatleft,
      @NonNull LinearLayout chatright, @NonNull ImageView leftimage, @NonNull TextView leftmsg,
      @NonNull TextView lefttime, @NonNull LinearLayout msglayout,
      @NonNull CircleImageView profilec, @NonNull ImageView rightimage, @NonNull TextView rightmsg,
      @NonNull TextView righttime) {
    this.rootView = rootView;
    this.chatleft = chatleft;
    this.chatright = chatright;
    this.leftimage = leftimage;
    this.leftmsg = leftmsg;
    this.lefttime = lefttime;
    this.msglayout = msglayout;
    this.profilec = profilec;
    this.rightimage = rightimage;
    this.rightmsg = rightmsg;
    this.righttime = righttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent layout params.
    // attachToParent true then calls addView, so parent must not be null.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // The nine lookups run through the left views first, then profilec, then the right views. For
    // example, if lefttime and rightmsg are both absent, the message names lefttime.
    missingId: {
      id = R.id.chatleft;
      LinearLayout chatleft = ViewBindings.findChildViewById(rootView, id);
      if (chatleft == null) {
        break missingId;
      }

      id = R.id.chatright;
      LinearLayout chatright = ViewBindings.findChildViewById(rootView, id);
      if (chatright == null) {
        break missingId;
      }

      id = R.id.leftimage;
      ImageView leftimage = ViewBindings.findChildViewById(rootView, id);
      if (leftimage == null) {
        break missingId;
      }

      id = R.id.leftmsg;
      TextView leftmsg = ViewBindings.findChildViewById(rootView, id);
      if (leftmsg == null) {
        break missingId;
      }

      id = R.id.lefttime;
      TextView lefttime = ViewBindings.findChildViewById(rootView, id);
      if (lefttime == null) {
        break missingId;
      }

      // Cast, not looked up, so id is not changed here. A root that is not a LinearLayout throws
      // ClassCastException after the five left-side lookups.
      LinearLayout msglayout = (LinearLayout) rootView;

      id = R.id.profilec;
      CircleImageView profilec = ViewBindings.findChildViewById(rootView, id);
      if (profilec == null) {
        break missingId;
      }

      id = R.id.rightimage;
      ImageView rightimage = ViewBindings.findChildViewById(rootView, id);
      if (rightimage == null) {
        break missingId;
      }

      id = R.id.rightmsg;
      TextView rightmsg = ViewBindings.findChildViewById(rootView, id);
      if (rightmsg == null) {
        break missingId;
      }

      id = R.id.righttime;
      TextView righttime = ViewBindings.findChildViewById(rootView, id);
      if (righttime == null) {
        break missingId;
      }

      return new RowChatBinding((LinearLayout) rootView, chatleft, chatright, leftimage, leftmsg,
          lefttime, msglayout, profilec, rightimage, rightmsg, righttime);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
