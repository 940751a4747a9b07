/*
 * Binds the active-speaker row of a video call, holding nine required child views: containers and
 * name labels for a main and a top area, an embedded label, a top active frame and a wrapper
 * around the top container. inflate builds the tree from the layout resource and passes it to
 * bind, and bind can also wrap an existing tree. bind resolves the nine ids one after another and
 * stops at the first that has no matching view, throwing with that view's resource name. A binding
 * is constructed only when every lookup succeeded, so all public fields are non-null and final.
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

public final class RowVideoCallActiveSpeakerBinding {
  @NonNull
  private final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView;

  /**
   * Each public field refers to a view inside rootView's tree, found by id when the binding was
   * created.
   */
  @NonNull
  public final TextView embeddedLabel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final TextView mainShortName;

  @NonNull
  public final FrameLayout topActive;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topShortName;

  /**
   * Typed as resolveIsInfinite, so the view with id wrap_top_container must be an instance of that
   * type or the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final resolveIsInfinite wrapTopContainer;

  private RowVideoCallActiveSpeakerBinding(
      @NonNull SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rootView,
      @NonNull TextView embeddedLabel, @NonNull FrameLayout mainContainer,
      @NonNull TextView mainName, @NonNull TextView mainShortName,
      @NonNull FrameLayout topActive, @NonNull FrameLayout topContainer,
      @NonNull TextView topName, @NonNull TextView topShortName,
      @NonNull resolveIsInfinite wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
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
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, leaving the caller to add the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624397, parent, false);
    // The inflater never attaches, so this branch is the only place the root joins the parent; it
    // needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order (embedded_label, main views, then top views, then wrap_top_container)
      // decides which id is reported when several are missing. For example, if both main_name and
      // top_name are absent, only main_name appears in the exception.
      id = R.id.embedded_label;
      TextView embeddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      // The returned view is cast to the declared local type through the generic
      // findChildViewById, so a view of another class under this id causes a ClassCastException
      // instead of the missing-view error.
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      resolveIsInfinite wrapTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      // Only reachable after all nine checks pass.
      return new RowVideoCallActiveSpeakerBinding(
          (SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1) rootView,
          embeddedLabel, mainContainer, mainName, mainShortName, topActive, topContainer, topName,
          topShortName, wrapTopContainer);
    }
    // id holds the last id tried, which is the one that failed, because each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
