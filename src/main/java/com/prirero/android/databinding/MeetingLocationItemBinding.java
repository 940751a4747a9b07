/*
 * Wraps a location item layout whose root is a LocationCardView with three TextView children.
 * inflate produces the root and passes it to bind, which looks up the three text views by id and
 * throws if any is missing. The card view field is never looked up: it is the root itself, so
 * getRoot and locationCardView return the same object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.LocationCardView;

public final class MeetingLocationItemBinding {
  @NonNull
  private final LocationCardView rootView;

  @NonNull
  public final TextView locationCapacityTv;

  @NonNull
  public final LocationCardView locationCardView;

  @NonNull
  public final TextView locationDetailsTv;

  @NonNull
  public final TextView locationNameTv;

  private MeetingLocationItemBinding(@NonNull LocationCardView rootView,
      @NonNull TextView locationCapacityTv, @NonNull LocationCardView locationCardView,
      @NonNull TextView locationDetailsTv, @NonNull TextView locationNameTv) {
    this.rootView = rootView;
    this.locationCapacityTv = locationCapacityTv;
    this.locationCardView = locationCardView;
    this.locationDetailsTv = locationDetailsTv;
    this.locationNameTv = locationNameTv;
  }

  @NonNull
  public LocationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the new root, which is what bind expects;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(2131624178, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingLocationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.locationCapacityTv;
      TextView locationCapacityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationCapacityTv == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the card view; the cast throws
      // ClassCastException if bind is handed a root of a different class.
      LocationCardView locationCardView = (LocationCardView) rootView;

      id = R.id.locationDetailsTv;
      TextView locationDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      // rootView fills both the private root and the public locationCardView, so the two fields
      // always refer to the same view.
      return new MeetingLocationItemBinding((LocationCardView) rootView, locationCapacityTv,
          locationCardView, locationDetailsTv, locationNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
