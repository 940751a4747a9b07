/*
 * Binds a diagnostic notice row: a LinearLayout root holding date-time, subtitle and title
 * TextViews. inflate creates the view from a layout resource and passes it to bind. bind resolves
 * the three children by id in order. It either builds a holder with every field set or throws
 * NullPointerException naming the first child not found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class RowDiagnosticNoticesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeDateTime;

  @NonNull
  public final TextView noticeSubtitle;

  @NonNull
  public final TextView noticeTitle;

  private RowDiagnosticNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeDateTime, @NonNull TextView noticeSubtitle,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDateTime = noticeDateTime;
    this.noticeSubtitle = noticeSubtitle;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout rather than parent, so bind gets the row.
    // Attaching is done separately when requested.
    View root = inflater.inflate(2131624365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding bind(@NonNull View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // Example: if notice_subtitle and notice_title are both absent, notice_subtitle is named,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.notice_date_time;
      // Each result is cast to TextView, so a view of another type under that id throws
      // ClassCastException rather than being reported as missing.
      TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeDateTime == null) {
        break missingId;
      }

      id = R.id.notice_subtitle;
      TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeSubtitle == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle,
          noticeTitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
