/*
 * Binds the agenda navigation layout, whose root is a SwipeRefreshView, to typed fields. The
 * fields cover a nested ConstraintLayout, a filter chip view, a ComposeView, a calendar view, a
 * progress bar, placeholder text and image, and a ViewPager. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and call bind. bind resolves eight children by
 * id in declaration order and stops at the first missing one with a NullPointerException that
 * names it. Only after that does it cast the root. swipeRefreshLayout and getRoot return the same
 * root object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.infiniti.meetings.R;

import ui.AppliedFiltersChipView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.compose.ui.platform.ComposeView;
import ui.FlCalendarView;
import ui.SwipeRefreshView;

public final class FragmentAgendaNavBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshView rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final AppliedFiltersChipView appliedFiltersChip;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FlCalendarView flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ViewPager sessionsPager;

  /**
   * Not resolved by id; bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshView swipeRefreshLayout;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private FragmentAgendaNavBinding(@NonNull SwipeRefreshView rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull AppliedFiltersChipView appliedFiltersChip,
      @NonNull ComposeView composeView, @NonNull FlCalendarView flCalendar,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ViewPager sessionsPager,
      @NonNull SwipeRefreshView swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.composeView = composeView;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      AppliedFiltersChipView appliedFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FlCalendarView flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      // Two resource names here use underscores, loading_progressBar and sessions_pager, while the
      // fields use camel case. The ids must match the layout as written.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups pass, so a missing child is reported first. A
      // root that is not a SwipeRefreshView then throws ClassCastException.
      SwipeRefreshView swipeRefreshLayout = (SwipeRefreshView) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshView) rootView, agendaCL,
              appliedFiltersChip, composeView, flCalendar, loadingProgressBar, noDataDescription,
              noDataImage, sessionsPager, swipeRefreshLayout);
    }
    // Example: if only sessions_pager is absent, the seven earlier lookups succeed, id holds
    // R.id.sessions_pager, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
