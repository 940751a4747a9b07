/*
 * Binds a LinearLayout-rooted layout whose three required children are a button, a description and
 * a title, all found by id in bind after inflate creates the tree. The lookups run in the order
 * button, description, title and stop at the first one that is missing, which is then named in a
 * NullPointerException.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infiniti.meetings.R;


public final class FragmentEmailActivationLandingBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView description;

  public final TextView title;

  private FragmentEmailActivationLandingBinding(LinearLayout rootView,
      Button button, TextView description, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.title = title;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so the parent can still supply its layout parameters, and it is
   * added afterwards only on request. With attachToParent true, a null parent makes addView throw.
   */
  public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailActivationLandingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The title id comes from com.datadog.android.R rather than the app's R class, so the title
      // view in the layout must carry that id for the lookup to succeed.
      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and the cast throws
      // ClassCastException unless the inflated root is a LinearLayout.
      return new FragmentEmailActivationLandingBinding((LinearLayout) rootView, button, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
