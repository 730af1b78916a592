/*
 * Gives typed access to the two id-bearing views of the activity_maps layout, an
 * AutoCompleteTextView and a LinearLayout, under a LinearLayout root; inflate builds the tree and
 * bind finds both by id or throws naming the first one missing.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_maps.
 */
public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as found; this code gives it no adapter for suggestions.
   */
  @NonNull
  public final AutoCompleteTextView fromLocationTxt;

  @NonNull
  public final LinearLayout maplay;

  private ActivityMapsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView fromLocationTxt, @NonNull LinearLayout maplay) {
    this.rootView = rootView;
    this.fromLocationTxt = fromLocationTxt;
    this.maplay = maplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    int id;
    // If fromLocationTxt is absent the block is left at once with id set to it, so maplay is not
    // searched and the message names id/fromLocationTxt.
    missingId: {
      id = R.id.fromLocationTxt;
      AutoCompleteTextView fromLocationTxt = ViewBindings.findChildViewById(rootView, id);
      if (fromLocationTxt == null) {
        break missingId;
      }

      id = R.id.maplay;
      LinearLayout maplay = ViewBindings.findChildViewById(rootView, id);
      if (maplay == null) {
        break missingId;
      }

      return new ActivityMapsBinding((LinearLayout) rootView, fromLocationTxt, maplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
