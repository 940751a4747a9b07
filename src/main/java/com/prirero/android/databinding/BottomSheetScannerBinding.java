/*
 * Holds typed references to a bottom sheet layout rooted in a NestedScrollView, with a frame, a
 * close button, a header and a fragment container found by id. The inflate overloads inflate the
 * layout and hand it to bind. bind looks the children up in a fixed order, builds the binding only
 * if all are present, and otherwise throws naming the first missing id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.infiniti.meetings.R;


public final class BottomSheetScannerBinding {
   private final NestedScrollView rootView;
   public final FrameLayout bottomSheetFrame;
   /**
    * The same object as rootView; bind passes the root for both.
    */
   public final NestedScrollView bottomSheetNestedScrollView;
   public final ImageButton closeSheetButton;
   public final FrameLayout header;
   public final FragmentContainerView nav;

   private BottomSheetScannerBinding(NestedScrollView rootView, FrameLayout bottomSheetFrame, NestedScrollView bottomSheetNestedScrollView, ImageButton closeSheetButton, FrameLayout header, FragmentContainerView nav) {
      this.rootView = rootView;
      this.bottomSheetFrame = bottomSheetFrame;
      this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
      this.closeSheetButton = closeSheetButton;
      this.header = header;
      this.nav = nav;
   }

   public final View getRoot() {
      return getRootLayout();
   }

   public final NestedScrollView getRootLayout() {
      return this.rootView;
   }

   public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static BottomSheetScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached and added here when asked, so parent must not be null in
      // that case.
      View root = inflater.inflate(2131624008, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static BottomSheetScannerBinding bind(View rootView) {
      // id tracks the lookup in progress so the exception names the missing view; a missing
      // header, for example, reports the resource name of R.id.header.
      int id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.bottomSheetFrame);
      if(bottomSheetFrame != null) {
         // The root itself is cast, not looked up, so a root that is not a NestedScrollView fails
         // with ClassCastException.
         NestedScrollView bottomSheetNestedScrollView = (NestedScrollView)rootView;
         id = R.id.closeSheetButton;
         ImageButton closeSheetButton = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.closeSheetButton);
         if(closeSheetButton != null) {
            id = R.id.header;
            FrameLayout header = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.header);
            if(header != null) {
               id = R.id.nav;
               FragmentContainerView nav = (FragmentContainerView)ViewBindings.findChildViewById(rootView, R.id.nav);
               if(nav != null) {
                  return new BottomSheetScannerBinding(bottomSheetNestedScrollView, bottomSheetFrame, bottomSheetNestedScrollView, closeSheetButton, header, nav);
               }
            }
         }
      }

      // Reached on the first missing child; getResourceName throws Resources.NotFoundException if
      // the id has no name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
