/*
 * Binds an elevated text block: a RootFrame root wrapping one included text block, which is found
 * under the content id and bound through BlockTextBinding.bind. Callers reach the inner views
 * through the nested content binding, not through fields of this class.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.infiniti.meetings.R;

import ui.RootFrame;

public final class BlockTextElevatedBinding {
  private final RootFrame rootView;

  /**
   * Nested binding whose root is the content view found in bind.
   */
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(RootFrame rootView, BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RootFrame getRootView() {
    return rootView;
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching follows in the next step when requested.
    View root = inflater.inflate(2131624005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextElevatedBinding bind(View rootView) {
    // The included block_text layout is bound from its own root view.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // If the included view lacks any of its nine children, this call throws naming that child's
      // id rather than content; it also requires content to be a ConstraintLayout.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      return new BlockTextElevatedBinding((RootFrame) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
