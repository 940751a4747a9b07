/*
 * Binds a row that shows one call participant, holding an image view and two text views for the
 * name. inflate creates the view tree and calls bind, and bind can also be used on a tree that is
 * already inflated. bind looks up pax_img, pax_name and pax_name_img in that order and throws on
 * the first missing one, so a binding exists only with all three present.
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

public final class RowVideoCallPaxBinding {
  @NonNull
  private final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView;

  @NonNull
  public final ImageView paxImg;

  @NonNull
  public final TextView paxName;

  @NonNull
  public final TextView paxNameImg;

  private RowVideoCallPaxBinding(
      @NonNull SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView,
      @NonNull ImageView paxImg, @NonNull TextView paxName, @NonNull TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
  }

  @NonNull
  public final View getRoot() {
    // Same object as getRootLayout, only widened to View.
    return getRootLayout();
  }

  @NonNull
  public final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, so the root's layout params from the layout are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624398, parent, false);
    // Attaching is done here rather than by the inflater; attachToParent true with a null parent
    // fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallPaxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated ahead of each lookup so the failure path knows which view was absent. For
      // example, with pax_img and pax_name present but pax_name_img missing, id ends as
      // R.id.pax_name_img.
      id = R.id.pax_img;
      ImageView paxImg = ViewBindings.findChildViewById(rootView, id);
      if (paxImg == null) {
        break missingId;
      }

      id = R.id.pax_name;
      TextView paxName = ViewBindings.findChildViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.pax_name_img;
      TextView paxNameImg = ViewBindings.findChildViewById(rootView, id);
      if (paxNameImg == null) {
        break missingId;
      }

      // The root must be of the declared root type for this cast to succeed.
      return new RowVideoCallPaxBinding(
          (SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1) rootView,
          paxImg, paxName, paxNameImg);
    }
    // The resource name lookup turns the numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
