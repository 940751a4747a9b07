/*
 * Binds a toolbar layout rooted in a LinearLayout that holds a button and an image button. The
 * root is also exposed as container. bind resolves the two children in order and names the first
 * missing one in its exception.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.infiniti.meetings.R;


public final class ButtonToolbarBinding {
   private final LinearLayout rootView;
   public final Button button;
   public final LinearLayout container;
   public final ImageButton imageButton;

   private ButtonToolbarBinding(LinearLayout rootView, Button button, LinearLayout container, ImageButton imageButton) {
      this.rootView = rootView;
      this.button = button;
      this.container = container;
      this.imageButton = imageButton;
   }

   public final View getRoot() {
      return getRootLayout();
   }

   public final LinearLayout getRootLayout() {
      return this.rootView;
   }

   public static ButtonToolbarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is added to parent after inflation when asked, so parent must not be null in that
      // case.
      View root = inflater.inflate(2131624012, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ButtonToolbarBinding bind(View rootView) {
      int id = R.id.button;
      Button button = (Button)ViewBindings.findChildViewById(rootView, R.id.button);
      if(button != null) {
         // container is the cast root, so container and rootView are the same object; the cast
         // runs before the image button is checked.
         LinearLayout container = (LinearLayout)rootView;
         id = R.id.image_button;
         ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.image_button);
         if(imageButton != null) {
            return new ButtonToolbarBinding(container, button, container, imageButton);
         }
      }

      // id holds the last id tried, which is the missing one.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
