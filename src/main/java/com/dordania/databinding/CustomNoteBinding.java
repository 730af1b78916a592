/*
 * Wraps the custom_note layout, whose binding exposes only its LinearLayout root and no child
 * views. inflate builds the tree and bind wraps it, so the binding offers nothing beyond getRoot.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordania.R;

/**
 * Binding for R.layout.custom_note.
 */
public final class CustomNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomNoteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNoteBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation. A null root throws
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new CustomNoteBinding((LinearLayout) rootView);
  }
}
