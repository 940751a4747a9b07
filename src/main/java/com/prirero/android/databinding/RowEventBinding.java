/*
 * Wraps one inflated event row so callers reach its eight child views through typed fields instead
 * of looking each one up. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds every required child by ID, casts each one and hands them all to the private
 * constructor; it can also be called directly on a row inflated elsewhere. Every reference is
 * final and set once bind succeeds, and getRoot returns that same root object on each call.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.infiniti.meetings.R;

import o.EventRootLayout;

public final class RowEventBinding implements ViewBinding {
  @NonNull
  private final EventRootLayout rootView;

  @NonNull
  public final TextView eventDates;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventUsername;

  @NonNull
  public final LinearLayout llEventDates;

  @NonNull
  public final LinearLayout llEventLocation;

  /**
   * Typed as plain View, so bind does no cast on it and any view carrying this ID is accepted.
   */
  @NonNull
  public final View notInstalledOverlay;

  @NonNull
  public final TextView title;

  private RowEventBinding(@NonNull EventRootLayout rootView, @NonNull TextView eventDates,
      @NonNull ImageView eventIcon, @NonNull TextView eventLocation,
      @NonNull TextView eventUsername, @NonNull LinearLayout llEventDates,
      @NonNull LinearLayout llEventLocation, @NonNull View notInstalledOverlay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.eventDates = eventDates;
    this.eventIcon = eventIcon;
    this.eventLocation = eventLocation;
    this.eventUsername = eventUsername;
    this.llEventDates = llEventDates;
    this.llEventLocation = llEventLocation;
    this.notInstalledOverlay = notInstalledOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public EventRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, and the row
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand below. This way
    // inflate returns the row itself, not the parent, and bind searches from the row.
    View root = inflater.inflate(2131624367, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was missing. Lookups run in field order and stop at the first failure:
    // if eventDates and eventIcon are found but eventLocation is not, id holds R.id.eventLocation.
    missingId: {
      id = R.id.eventDates;
      TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDates == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventUsername;
      TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventUsername == null) {
        break missingId;
      }

      id = R.id.llEventDates;
      LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.llEventLocation;
      LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventLocation == null) {
        break missingId;
      }

      id = R.id.notInstalledOverlay;
      View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledOverlay == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new RowEventBinding((EventRootLayout) rootView, eventDates, eventIcon, eventLocation,
          eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
