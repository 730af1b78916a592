/*
 * Gives the area-selector screen a holder for its views: inflate builds the activity_area_selector
 * layout, and bind finds seven children by id, including a SliderView and a CardView from
 * libraries, then stores them with the root in final fields. A missing id makes bind throw instead
 * of returning a holder with gaps.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityAreaSelectorBinding implements ViewBinding {
  /**
   * Here the root is a RelativeLayout, so bind's final cast requires the passed view to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final RelativeLayout radio;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  private ActivityAreaSelectorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardview, @NonNull LinearLayout headerlayout,
      @NonNull SliderView imageSlider, @NonNull RelativeLayout radio, @NonNull TextView title,
      @NonNull TextView title1) {
    this.rootView = rootView;
    this.back = back;
    this.cardview = cardview;
    this.headerlayout = headerlayout;
    this.imageSlider = imageSlider;
    this.radio = radio;
    this.title = title;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; with attachToParent true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_area_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, back first and title1 last; the first null breaks out with id
    // set to that view's id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The generic lookup returns whatever type it is assigned to, so a view with this id that is
      // not a SliderView fails with ClassCastException on this assignment.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.radio;
      RelativeLayout radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      return new ActivityAreaSelectorBinding((RelativeLayout) rootView, back, cardview,
          headerlayout, imageSlider, radio, title, title1);
    }
    // For example, if only title1 is missing, six lookups succeed and the message ends with the
    // resource name for R.id.title1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
