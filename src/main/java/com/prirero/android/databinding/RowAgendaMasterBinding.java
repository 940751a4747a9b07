/*
 * Binds an agenda row rooted at a RelativeLayout: start and end time, title and subtitle texts, an
 * expand/collapse image, a LinearLayout list and a progress bar. inflate builds the view from a
 * layout resource and hands it to bind. bind resolves seven children by id in a fixed order, then
 * either builds the holder or throws NullPointerException naming the first child not found.
 * rowAgendaContainer is not looked up, since it is the root itself.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class RowAgendaMasterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowAgendaMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView expandCollapse, @NonNull LinearLayout list,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rowAgendaContainer,
      @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated RelativeLayout rather than parent, so bind sees the row. A
    // non-null parent still lends layout parameters before the explicit addView.
    View root = inflater.inflate(2131624358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaMasterBinding bind(@NonNull View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // Example: with list and subtitle both absent, the block is left while id is R.id.list, so
    // only list appears in the exception and subtitle is never searched.
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The container field aliases the root, so rowAgendaContainer and getRootView return the
      // same object. The root must be a RelativeLayout or this cast throws.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, list,
          progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
