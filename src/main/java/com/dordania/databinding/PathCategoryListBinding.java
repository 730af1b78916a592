/*
 * Holds typed references to the cb checkbox, layoutMenu container, serviceIcon round image and
 * serviceName text of the path_category_list layout, so callers reach them without their own
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind finds each
 * child by id, casts the root to LinearLayout and returns a binding whose fields are set once in
 * the private constructor. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PathCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final CircleImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  private PathCategoryListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout layoutMenu, @NonNull CircleImageView serviceIcon,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.cb = cb;
    this.layoutMenu = layoutMenu;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent supply the root's layout
    // params without adding it. attachToParent true needs a non-null parent, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.path_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathCategoryListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    @SuppressWarnings("SwitchIntDef")
    int id;
    // Lookups run in this order and the first null breaks out with id still set, so only that
    // first missing view is reported. For example, if service_icon is absent, cb and layoutMenu
    // succeed and the exception names service_icon.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.service_icon;
      CircleImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new PathCategoryListBinding((LinearLayout) rootView, cb, layoutMenu, serviceIcon,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
