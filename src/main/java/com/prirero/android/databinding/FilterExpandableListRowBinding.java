/*
 * Holds typed references to the views of the filter_expandable_list_row layout: a RelativeLayout
 * root that contains a clear-group container, a header label, a clear label and an icon. Both
 * inflate overloads end in bind, and callers with an already inflated row can call bind directly.
 * bind looks up each child by id and builds the instance only when all four are found, so every
 * instance refers to a complete set of views that cannot be swapped afterwards.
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


public final class FilterExpandableListRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clearGroupContainer;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView labelClear;

  @NonNull
  public final ImageView textIcon;

  private FilterExpandableListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clearGroupContainer, @NonNull TextView headerLabel,
      @NonNull TextView labelClear, @NonNull ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterExpandableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterExpandableListRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves the id of the first missing
    // view. The order is clear_group_container, header_label, label_clear, text_icon.
    missingId: {
      id = R.id.clear_group_container;
      LinearLayout clearGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearGroupContainer != null) {
        id = R.id.header_label;
        TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
        if (headerLabel != null) {
          id = R.id.label_clear;
          TextView labelClear = ViewBindings.findChildViewById(rootView, id);
          if (labelClear != null) {
            id = R.id.text_icon;
            ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
            if (textIcon != null) {
              // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
              return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer, headerLabel, labelClear, textIcon);
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // getResourceName turns the failing integer id into its full resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
