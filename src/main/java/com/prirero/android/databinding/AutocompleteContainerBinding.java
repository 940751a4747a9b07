/*
 * Binds a ConstraintLayout root holding an AutoCompleteTextView, a LinearLayout and an ImageView.
 * inflate creates the tree and passes it to bind. bind finds the three children in order and casts
 * the root only after all are found. A missing child raises NullPointerException naming its id; a
 * root of the wrong type raises ClassCastException at the final cast.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AutocompleteContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private AutocompleteContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull LinearLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.container = container;
    this.icon = icon;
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
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation; with attachToParent true, parent must not be null.
    View root = inflater.inflate(2131623969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id naming that child, so the message after the
    // block names the first one missing.
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This id comes from com.datadog.android.R, not the com.infiniti.meetings.R used for the
      // other two lookups. The icon view in the layout must carry this id value for the lookup to
      // succeed.
      id = com.datadog.android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new AutocompleteContainerBinding((ConstraintLayout) rootView, autocomplete, container,
          icon);
    }
    // With autocomplete present but container absent, id holds R.id.container here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
