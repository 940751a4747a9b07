/*
 * Binds a ConstraintLayout root holding an ImageView and a TextView; it has the same shape as
 * AutocompleteRowBinding but inflates a different resource. bind resolves icon and then text, and
 * casts the root last. An absent child ends in NullPointerException with its resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.datadog.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AutocompleteRowDarkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private AutocompleteRowDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(2131623971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids in this method come from com.datadog.android.R, the class imported above.
      id = com.datadog.android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only if icon was found. If text is then missing, the break leaves id at R.id.text.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only once both
      // children exist.
      return new AutocompleteRowDarkBinding((ConstraintLayout) rootView, icon, text);
    }
    // getResourceName turns the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
