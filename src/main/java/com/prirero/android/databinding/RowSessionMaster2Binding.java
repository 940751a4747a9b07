/*
 * Binds a session row whose root is a RelativeLayout, exposing an expander image, two plain views
 * and three text views. inflate produces the view and hands it to bind; bind resolves the six
 * children one after another and only then builds the immutable binding. A view missing any child
 * causes a NullPointerException naming its id instead of a binding.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class RowSessionMaster2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final TextView number;

  /**
   * Declared as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View sideBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  private RowSessionMaster2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView expander,
      @NonNull TextView number, @NonNull View separator, @NonNull View sideBar,
      @NonNull TextView start, @NonNull TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.number = number;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached; true requires parent to be non-null
    // for addView.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionMaster2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress; a break leaves it on the id that returned null, e.g.
    // R.id.side_bar when expander, number and separator were found.
    missingId: {
      id = R.id.expander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a root of another type throws ClassCastException
      // only after every child is found.
      return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator,
          sideBar, start, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
