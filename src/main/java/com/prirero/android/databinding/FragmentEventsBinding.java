/*
 * Wraps one inflated layout and holds direct references to its 21 required child views, so callers
 * can reach them without their own findViewById calls. Either inflate builds the view tree and
 * hands it to bind, or a caller passes an existing tree straight to bind. bind looks each child up
 * by id in a fixed order, stops at the first one that is absent and throws, and calls the private
 * constructor only when all are present. The resulting object never changes, since every field is
 * final and assigned once.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.infiniti.meetings.R;
import com.prirero.android.eventlist.view.EventListFilterLayout;

import common.CollapsingToolbar;
import common.CurrentEventCard;
import common.EventListRefresh;

/**
 * 뷰 바인딩을 구현하는 Fragment 레이아웃 관련 작업 관련 관리 모듈
 */
public final class FragmentEventsBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout when building the object; getRoot
   * and getRootLayout both return this same instance.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind refuses to construct the object
   * if any lookup yields null.
   */
  public final AppBarLayout appBarLayout;

  public final CollapsingToolbar collapsingToolbar;

  public final CurrentEventCard currentEventCard;

  public final TextView currentEventDates;

  public final ImageView currentEventImage;

  public final TextView currentEventLabel;

  public final TextView currentEventLocation;

  public final TextView currentEventTitle;

  public final FloatingActionButton eventListAdd;

  public final EventListRefresh eventListRefresh;

  public final Toolbar eventsToolbar;

  public final EventListFilterLayout filterControls;

  public final LinearLayout llCurrentEvent;

  public final LinearLayout llCurrentEventDates;

  public final LinearLayout llCurrentEventLocation;

  public final TextView noInstanceError;

  public final RecyclerView recyclerView;

  public final ImageView searchBack;

  public final ImageView searchClose;

  public final FrameLayout searchLayout;

  public final EditText searchText;

  /**
   * Only bind calls this, after every lookup has succeeded; it copies the references with no
   * checks of its own, so the argument order must match the order bind passes them in.
   */
  private FragmentEventsBinding(RelativeLayout rootView,
      AppBarLayout appBarLayout, CollapsingToolbar collapsingToolbar,
      CurrentEventCard currentEventCard, TextView currentEventDates,
      ImageView currentEventImage, TextView currentEventLabel,
      TextView currentEventLocation, TextView currentEventTitle,
      FloatingActionButton eventListAdd, EventListRefresh eventListRefresh,
      Toolbar eventsToolbar, EventListFilterLayout filterControls,
      LinearLayout llCurrentEvent, LinearLayout llCurrentEventDates,
      LinearLayout llCurrentEventLocation, TextView noInstanceError,
      RecyclerView recyclerView, ImageView searchBack,
      ImageView searchClose, FrameLayout searchLayout,
      EditText searchText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.currentEventCard = currentEventCard;
    this.currentEventDates = currentEventDates;
    this.currentEventImage = currentEventImage;
    this.currentEventLabel = currentEventLabel;
    this.currentEventLocation = currentEventLocation;
    this.currentEventTitle = currentEventTitle;
    this.eventListAdd = eventListAdd;
    this.eventListRefresh = eventListRefresh;
    this.eventsToolbar = eventsToolbar;
    this.filterControls = filterControls;
    this.llCurrentEvent = llCurrentEvent;
    this.llCurrentEventDates = llCurrentEventDates;
    this.llCurrentEventLocation = llCurrentEventLocation;
    this.noInstanceError = noInstanceError;
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that only need to add or
   * show it.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the inflater applies no parent layout parameters to the
   * root; the caller adds it to a container later.
   */
  public static FragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a non-null parent still lets the inflater build layout
    // parameters that fit that parent, and root stays the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(2131624109, parent, false);
    // Attaching happens here instead; passing attachToParent true with a null parent makes
    // parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventsBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // after it; the block ends in a return, so leaving it normally is impossible.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches beneath rootView rather than matching rootView itself; a view
      // of the wrong class fails this cast with ClassCastException, while null passes the cast and
      // reaches the check below.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbar collapsingToolbar = (CollapsingToolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.currentEventCard;
      CurrentEventCard currentEventCard = (CurrentEventCard) ViewBindings.findChildViewById(rootView, id);
      if (currentEventCard == null) {
        break missingId;
      }

      id = R.id.currentEventDates;
      TextView currentEventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventDates == null) {
        break missingId;
      }

      id = R.id.currentEventImage;
      ImageView currentEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventImage == null) {
        break missingId;
      }

      id = R.id.currentEventLabel;
      TextView currentEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLabel == null) {
        break missingId;
      }

      id = R.id.currentEventLocation;
      TextView currentEventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLocation == null) {
        break missingId;
      }

      id = R.id.currentEventTitle;
      TextView currentEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventTitle == null) {
        break missingId;
      }

      id = R.id.event_list_add;
      FloatingActionButton eventListAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (eventListAdd == null) {
        break missingId;
      }

      id = R.id.event_list_refresh;
      EventListRefresh eventListRefresh = (EventListRefresh) ViewBindings.findChildViewById(rootView, id);
      if (eventListRefresh == null) {
        break missingId;
      }

      id = R.id.events_toolbar;
      Toolbar eventsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (eventsToolbar == null) {
        break missingId;
      }

      id = R.id.filterControls;
      EventListFilterLayout filterControls = (EventListFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterControls == null) {
        break missingId;
      }

      id = R.id.llCurrentEvent;
      LinearLayout llCurrentEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEvent == null) {
        break missingId;
      }

      id = R.id.llCurrentEventDates;
      LinearLayout llCurrentEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventDates == null) {
        break missingId;
      }

      id = R.id.llCurrentEventLocation;
      LinearLayout llCurrentEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventLocation == null) {
        break missingId;
      }

      id = R.id.no_instance_error;
      TextView noInstanceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInstanceError == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view; the root is cast last, so a root that is
      // not a RelativeLayout throws ClassCastException only after the children are confirmed.
      return new FragmentEventsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,
          currentEventCard, currentEventDates, currentEventImage, currentEventLabel,
          currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar,
          filterControls, llCurrentEvent, llCurrentEventDates, llCurrentEventLocation,
          noInstanceError, recyclerView, searchBack, searchClose, searchLayout, searchText);
    }
    // id still holds the id of the lookup that failed; for example, if only searchText is absent,
    // every earlier check passes, id was last set to R.id.searchText, and the message ends with
    // its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than as a partial binding, so callers
    // never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
