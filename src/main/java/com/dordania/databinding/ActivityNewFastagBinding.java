/*
 * Gives typed access to the ten id-bearing views of the activity_new_fastag layout under a
 * LinearLayout root: four EditTexts, five ImageViews and a LinearLayout. inflate builds the tree
 * from that layout and passes the root to bind. bind resolves the ten ids in a fixed order and
 * either returns the filled binding or throws for the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_new_fastag.
 */
public final class ActivityNewFastagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText chesis;

  /**
   * image1 and image2 are bound from their own ids, separate from img1 and img2; each of the four
   * is a distinct ImageView.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final EditText vehical;

  private ActivityNewFastagBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText chesis, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull EditText mobile,
      @NonNull EditText name, @NonNull LinearLayout update, @NonNull EditText vehical) {
    this.rootView = rootView;
    this.back = back;
    this.chesis = chesis;
    this.image1 = image1;
    this.image2 = image2;
    this.img1 = img1;
    this.img2 = img2;
    this.mobile = mobile;
    this.name = name;
    this.update = update;
    this.vehical = vehical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFastagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the addView check below, not to the inflater; a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_fastag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFastagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so whichever lookup comes back null leaves id naming that
    // view when the block is left.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chesis;
      EditText chesis = ViewBindings.findChildViewById(rootView, id);
      if (chesis == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        // Leaving the block here skips img1 through vehical, so a later missing view is reported
        // only once this one is present.
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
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

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.vehical;
      EditText vehical = ViewBindings.findChildViewById(rootView, id);
      if (vehical == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so the constructor never receives null.
      return new ActivityNewFastagBinding((LinearLayout) rootView, back, chesis, image1, image2,
          img1, img2, mobile, name, update, vehical);
    }
    // Example: if name is the only absent view, seven lookups succeed, the eighth breaks, and the
    // message ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
