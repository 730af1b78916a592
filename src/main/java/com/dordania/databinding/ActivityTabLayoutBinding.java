/*
 * Holds typed references to the back image, title text, view pager and tab layout of the
 * activity_tab_layout layout, under its LinearLayout root. inflate inflates the layout and passes
 * the root to bind, and bind can also be called on a tree that already exists. bind resolves each
 * child by ID in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.dordania.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_tab_layout.
 */
public final class ActivityTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  private ActivityTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager pager, @NonNull TabLayout tabLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false whatever the argument says, so parent only supplies
    // layout parameters here. Attaching is done by hand below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, so the constructor call is skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityTabLayoutBinding((LinearLayout) rootView, back, pager, tabLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
