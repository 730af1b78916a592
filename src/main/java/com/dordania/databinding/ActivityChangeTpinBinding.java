/*
 * Gives callers typed access to the seventeen child views of the activity_change_tpin layout and
 * to its LinearLayout root. The inflate overloads produce the view tree and pass it to bind, which
 * looks each child up by id and feeds the results to the private constructor; bind also accepts a
 * tree inflated elsewhere. Creation is all or nothing: a single absent id aborts it with an
 * exception, so every field of an instance is non-null.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;
import com.dordania.helperclass.PinView;

public final class ActivityChangeTpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton changePin;

  @NonNull
  public final LinearLayout chngPin;

  @NonNull
  public final PinView confirmCreatePin;

  @NonNull
  public final PinView confirmPin;

  @NonNull
  public final LinearLayout cratPin;

  @NonNull
  public final RadioButton createPin;

  @NonNull
  public final LinearLayout fogtPin;

  @NonNull
  public final RadioButton forgerPin;

  @NonNull
  public final PinView newCreatePin;

  @NonNull
  public final PinView newPin;

  @NonNull
  public final PinView oldPin;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final LinearLayout proceed2;

  @NonNull
  public final LinearLayout proceedCreate;

  /**
   * Bound by its own id like the other fields; bind resolves it separately from the three
   * RadioButton fields and checks no relation between them.
   */
  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the lookup order in bind; with six LinearLayout, five PinView and
   * three RadioButton parameters, swapping two of one type would still compile but bind the wrong
   * views.
   */
  private ActivityChangeTpinBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton changePin, @NonNull LinearLayout chngPin,
      @NonNull PinView confirmCreatePin, @NonNull PinView confirmPin, @NonNull LinearLayout cratPin,
      @NonNull RadioButton createPin, @NonNull LinearLayout fogtPin, @NonNull RadioButton forgerPin,
      @NonNull PinView newCreatePin, @NonNull PinView newPin, @NonNull PinView oldPin,
      @NonNull LinearLayout proceed, @NonNull LinearLayout proceed2,
      @NonNull LinearLayout proceedCreate, @NonNull RadioGroup radioGrp, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.changePin = changePin;
    this.chngPin = chngPin;
    this.confirmCreatePin = confirmCreatePin;
    this.confirmPin = confirmPin;
    this.cratPin = cratPin;
    this.createPin = createPin;
    this.fogtPin = fogtPin;
    this.forgerPin = forgerPin;
    this.newCreatePin = newCreatePin;
    this.newPin = newPin;
    this.oldPin = oldPin;
    this.proceed = proceed;
    this.proceed2 = proceed2;
    this.proceedCreate = proceedCreate;
    this.radioGrp = radioGrp;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's return type to LinearLayout, so callers get the root without a cast; it
   * is the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTpinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a container and
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, since attaching through inflate would return parent instead of
    // the layout root that bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_tpin, parent, false);
    // Callers passing true must also pass a non-null parent, which receives the root here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTpinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every null result breaks to the code after this block, skipping the return, with id still
    // holding the failed lookup; e.g. if back through new_pin all resolve but old_pin does not,
    // the exception names old_pin and proceed, proceed2 and the rest are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_pin;
      RadioButton changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.chng_pin;
      LinearLayout chngPin = ViewBindings.findChildViewById(rootView, id);
      if (chngPin == null) {
        break missingId;
      }

      id = R.id.confirm_create_pin;
      // findChildViewById is generic in its result, so a view with this id but another class fails
      // with ClassCastException on this assignment rather than being reported as missing.
      PinView confirmCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (confirmCreatePin == null) {
        break missingId;
      }

      id = R.id.confirm_pin;
      PinView confirmPin = ViewBindings.findChildViewById(rootView, id);
      if (confirmPin == null) {
        break missingId;
      }

      id = R.id.crat_pin;
      LinearLayout cratPin = ViewBindings.findChildViewById(rootView, id);
      if (cratPin == null) {
        break missingId;
      }

      id = R.id.create_pin;
      RadioButton createPin = ViewBindings.findChildViewById(rootView, id);
      if (createPin == null) {
        break missingId;
      }

      id = R.id.fogt_pin;
      LinearLayout fogtPin = ViewBindings.findChildViewById(rootView, id);
      if (fogtPin == null) {
        break missingId;
      }

      id = R.id.forger_pin;
      RadioButton forgerPin = ViewBindings.findChildViewById(rootView, id);
      if (forgerPin == null) {
        break missingId;
      }

      id = R.id.new_create_pin;
      PinView newCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (newCreatePin == null) {
        break missingId;
      }

      id = R.id.new_pin;
      PinView newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.old_pin;
      PinView oldPin = ViewBindings.findChildViewById(rootView, id);
      if (oldPin == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.proceed2;
      LinearLayout proceed2 = ViewBindings.findChildViewById(rootView, id);
      if (proceed2 == null) {
        break missingId;
      }

      id = R.id.proceed_create;
      LinearLayout proceedCreate = ViewBindings.findChildViewById(rootView, id);
      if (proceedCreate == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only once all seventeen views are found; the root cast throws ClassCastException when
      // the tree's top view is not a LinearLayout.
      return new ActivityChangeTpinBinding((LinearLayout) rootView, back, changePin, chngPin,
          confirmCreatePin, confirmPin, cratPin, createPin, fogtPin, forgerPin, newCreatePin,
          newPin, oldPin, proceed, proceed2, proceedCreate, radioGrp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so a missing view surfaces to their callers as the
    // same NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
