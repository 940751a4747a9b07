/*
 * Binds a button layout rooted in a ConstraintLayout and exposes its divider, icon and text views.
 * inflate builds the view and passes it to bind, which checks the three children in order and
 * throws naming the first one that is missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBinding {
   private final ConstraintLayout rootView;
   public final View divider;
   public final ImageView icon;
   public final TextView text;

   private ButtonBinding(ConstraintLayout rootView, View divider, ImageView icon, TextView text) {
      this.rootView = rootView;
      this.divider = divider;
      this.icon = icon;
      this.text = text;
   }

   public final View getRoot() {
      return getRootLayout();
   }

   public final ConstraintLayout getRootLayout() {
      return this.rootView;
   }

   public static ButtonBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and added here when asked, so parent must not be null when
      // attachToParent is true.
      View root = inflater.inflate(2131624011, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ButtonBinding bind(View rootView) {
      int id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if(divider != null) {
         // The icon and text ids come from the com.datadog.android R class rather than the app's
         // R, but they are still looked up under this root.
         id = com.datadog.android.R.id.icon;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.icon);
         if(icon != null) {
            id = com.datadog.android.R.id.text;
            TextView text = (TextView)ViewBindings.findChildViewById(rootView, com.datadog.android.R.id.text);
            if(text != null) {
               // The root cast happens only after all three children are found, so a root of the
               // wrong type fails here with ClassCastException.
               return new ButtonBinding((ConstraintLayout)rootView, divider, icon, text);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
