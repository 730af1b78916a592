/*
 * Gives typed access to the views of the activity_path_test_detail layout: a back image, seven
 * TextViews and a round user image. inflate inflates that layout without attaching, optionally
 * adds it to a parent, and passes the root to bind; bind can also be called alone on an existing
 * view. bind resolves the nine children by id one after another and constructs the binding only if
 * all are present. Otherwise it throws with the name of the first id it could not find.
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

public final class ActivityPathTestDetailBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind casts its argument to LinearLayout, so the layout must have a
   * LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tdate;

  @NonNull
  public final TextView tid;

  @NonNull
  public final TextView title;

  /**
   * The generic result of findChildViewById is assigned to this type, so a plain ImageView under
   * the userImg id would fail with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView userImg;

  /**
   * Reached only through bind after every lookup has succeeded, so none of these fields is null.
   */
  private ActivityPathTestDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView category, @NonNull TextView name, @NonNull TextView number,
      @NonNull TextView status, @NonNull TextView tdate, @NonNull TextView tid,
      @NonNull TextView title, @NonNull CircleImageView userImg) {
    this.rootView = rootView;
    this.back = back;
    this.category = category;
    this.name = name;
    this.number = number;
    this.status = status;
    this.tdate = tdate;
    this.tid = tid;
    this.title = title;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: nothing is attached, and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated for the root; false keeps
    // inflate returning the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_path_test_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathTestDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup jumps past the constructor to the throw, with id still set to
    // the view that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tdate;
      TextView tdate = ViewBindings.findChildViewById(rootView, id);
      if (tdate == null) {
        break missingId;
      }

      id = R.id.tid;
      TextView tid = ViewBindings.findChildViewById(rootView, id);
      if (tid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      return new ActivityPathTestDetailBinding((LinearLayout) rootView, back, category, name,
          number, status, tdate, tid, title, userImg);
    }
    // Example: if tdate is missing, the first five lookups succeed and id is R.id.tdate at the
    // break, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
