/*
 * Binds a filter layout whose root ConstraintLayout is also exposed as a field, plus an expandable
 * list and a loading progress bar. bind casts the root first, then requires both children,
 * throwing with the resource name of the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 뷰 바인딩을 구현하는 Fragment 레이아웃 관련 작업 관련 관리 모듈
 */
public final class FragmentFilterBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so filtersCL and getRootLayout return one instance.
   */
  public final ConstraintLayout filtersCL;

  public final ExpandableListView filtersList;

  public final ProgressBar loadingProgressBar;

  private FragmentFilterBinding(ConstraintLayout rootView,
      ConstraintLayout filtersCL, ExpandableListView filtersList,
      ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Uses no parent, so no parent layout parameters are applied to the root until it is added to a
   * container.
   */
  public static FragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards so root is always the layout that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilterBinding bind(View rootView) {
    // The root layout is also exposed as filtersCL.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    // The root was cast before this block, so a root of another type fails with ClassCastException
    // before either child is checked.
    missingId: {
      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentFilterBinding(rootView_, rootView_, filtersList, loadingProgressBar);
    }
    // If filters_list is missing, loading_progressBar is never looked up, and the message names
    // filters_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
