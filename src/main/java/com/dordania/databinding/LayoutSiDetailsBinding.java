/*
 * Declares the abstract data-binding type for layout_si_details. The data binding library creates
 * the concrete instance, choosing it by this layout id through inflateInternal and the inherited
 * bind. The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads that take a component explicitly.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordania.R;

/**
 * Data-binding base for layout_si_details, included by activity_payupg.
 */
public abstract class LayoutSiDetailsBinding extends ViewDataBinding {
  protected LayoutSiDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this type without a cast. The layout id tells
    // the library which binding to create.
    return ViewDataBinding.<LayoutSiDetailsBinding>inflateInternal(inflater, R.layout.layout_si_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and attachToRoot false, the view is created detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutSiDetailsBinding>inflateInternal(inflater, R.layout.layout_si_details, null, false, component);
  }

  public static LayoutSiDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSiDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns the base ViewDataBinding type.
    // The layout id passed here selects which binding is produced for the view.
    return (LayoutSiDetailsBinding)bind(component, view, R.layout.layout_si_details);
  }
}
