/*
 * Binds a layout whose root is a ScrollView and whose only required child is the LinearLayout with
 * the id content. bind looks up content by id alone, and the scroller field is filled from the
 * root rather than from a lookup.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.infiniti.meetings.R;


public final class FragmentEnumNavBinding {
  private final ScrollView rootView;

  public final LinearLayout content;

  public final ScrollView scroller;

  private FragmentEnumNavBinding(ScrollView rootView, LinearLayout content,
      ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentEnumNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes addView throw, because the root is inflated
   * detached and added afterwards.
   */
  public static FragmentEnumNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * content is checked before the root is cast, so a missing content is reported even when the
   * root is not a ScrollView; otherwise a non-ScrollView root throws ClassCastException.
   */
  public static FragmentEnumNavBinding bind(View rootView) {
    LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(R.id.content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The scroller is the root view itself.
    ScrollView scroller = (ScrollView) rootView;
    // The same ScrollView is passed twice, so getRootView and scroller both return one object.
    return new FragmentEnumNavBinding(scroller, content, scroller);
  }
}
