/*
 * Binds a single-participant video row, holding an active frame, two name text views and a video
 * container. inflate creates the view tree and passes it to bind, which can also wrap an existing
 * tree. bind requires all four children, checks them in declaration order and throws on the first
 * missing one with its resource name. Only a fully resolved tree yields a binding, whose final
 * fields then always point into that tree.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1;
import o.resolveIsInfinite;

public final class RowVideoCallSingleBinding {
  @NonNull
  private final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView;

  @NonNull
  public final FrameLayout active;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shortName;

  /**
   * Typed as resolveIsInfinite; the view carrying id video_container must be of that type, or the
   * lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final resolveIsInfinite videoContainer;

  private RowVideoCallSingleBinding(
      @NonNull SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView,
      @NonNull FrameLayout active, @NonNull TextView name, @NonNull TextView shortName,
      @NonNull resolveIsInfinite videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and uses no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624399, parent, false);
    // The inflater call passes false, so attaching happens only here and a non-null parent is then
    // required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before searching lets the code after the block name the failing view. For
      // example, if active and name exist but short_name does not, the block exits with id equal
      // to R.id.short_name and video_container is never searched.
      id = R.id.active;
      FrameLayout active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      // The generic lookup returns the view cast to resolveIsInfinite, so a view of another class
      // under this id throws before the null check.
      resolveIsInfinite videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new RowVideoCallSingleBinding(
          (SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1) rootView,
          active, name, shortName, videoContainer);
    }
    // The exception reports the resource name of the first id whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
