/*
 * Wraps one inflated row layout and keeps typed references to its four required child views, so
 * callers avoid repeated lookups. Both inflate overloads end in bind, which is also the entry
 * point for a view tree that already exists. bind searches for each child by id in a fixed order
 * and fails on the first one it cannot find. Only when all four are found does it cast the root
 * and build the binding, whose fields are final and stay tied to that one tree.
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

import com.infiniti.meetings.R;

import o.SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1;

public final class RowTextApiBinding {
  @NonNull
  private final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(
      @NonNull SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView,
      @NonNull TextView body, @NonNull ImageView imagePlace, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Delegates to the typed getter, so both getters return the same root object.
    return getRootLayout();
  }

  @NonNull
  public final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624395, parent, false);
    // Inflation always passes false, so the parent only supplies layout params and attaching
    // happens here instead; attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, when the block is left early, it still holds
      // the id of the view that was not found. For example, if body exists but image_place does
      // not, the message names image_place and subtitle and title are never searched.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails at runtime if the layout's
      // root is not of the declared root type.
      return new RowTextApiBinding(
          (SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1) rootView,
          body, imagePlace, subtitle, title);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the missing view
    // easy to identify in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
