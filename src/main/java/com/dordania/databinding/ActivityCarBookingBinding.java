/*
 * Holds the views of the activity_car_booking layout for one screen: inflate builds the tree, bind
 * finds twelve children by id, and the private constructor stores them with the RelativeLayout
 * root. The five EditText fields and the other TextView, ImageView, SliderView and LinearLayout
 * fields are then read directly by callers. Any id not found makes bind throw rather than return.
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
import com.smarteist.autoimageslider.SliderView;

public final class ActivityCarBookingBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires a RelativeLayout and casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText from;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final EditText msg;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText to;

  /**
   * Argument order matters more than types here: five parameters are EditText, so mixing up from
   * and to would compile and misplace the views.
   */
  private ActivityCarBookingBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView back, @NonNull TextView desc, @NonNull EditText from,
      @NonNull ImageView image, @NonNull SliderView imageSlider, @NonNull EditText msg,
      @NonNull EditText name, @NonNull EditText number, @NonNull LinearLayout proceed,
      @NonNull TextView title, @NonNull EditText to) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.desc = desc;
    this.from = from;
    this.image = image;
    this.imageSlider = imageSlider;
    this.msg = msg;
    this.name = name;
    this.number = number;
    this.proceed = proceed;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a given parent only shapes the root's layout
    // params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_car_booking, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Twelve lookups run from amount to to; the first null jumps past the return with id set to
    // that view's id.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // A view with this id that is not a SliderView fails with ClassCastException here rather
      // than a null check.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Reached only after every lookup found its view.
      return new ActivityCarBookingBinding((RelativeLayout) rootView, amount, back, desc, from,
          image, imageSlider, msg, name, number, proceed, title, to);
    }
    // For example, if name is missing, the first seven lookups succeed, the eighth breaks out, and
    // the message carries the resource name for R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
