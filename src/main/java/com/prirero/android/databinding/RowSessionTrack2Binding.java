/*
 * Keeps typed references to the nine required child views of one row layout with a RelativeLayout
 * root, so callers reach them without repeated lookups. Both inflate overloads build the tree and
 * pass it to bind. bind finds each child by id and constructs the object only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing id. Fields are final
 * and set once, so a binding stays tied to the tree it came from.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class RowSessionTrack2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView end;

  @NonNull
  public final LinearLayout layoutHours;

  @NonNull
  public final View separator;

  @NonNull
  public final View sideBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private RowSessionTrack2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView end, @NonNull LinearLayout layoutHours, @NonNull View separator,
      @NonNull View sideBar, @NonNull TextView start, @NonNull TextView subtitle,
      @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSessionTrack2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionTrack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater give the root layout params suited to that parent, while
    // false keeps it unattached here. It is added just below only when attachToParent is true, and
    // bind runs in both cases.
    View root = inflater.inflate(2131624387, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in the fixed order below and stops at the first absent one. For example,
   * if both end and tag are missing, id still holds R.id.end when the block is left, so only end
   * is reported.
   */
  @NonNull
  public static RowSessionTrack2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, and the success path returns from
    // inside it, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, R.id.end);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout_hours;
      LinearLayout layoutHours = ViewBindings.findChildViewById(rootView, R.id.layout_hours);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, R.id.side_bar);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException even after all nine children were found.
      return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
          separator, sideBar, start, subtitle, tag, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
