/*
 * Binds a pre-join video-call dialog layout with a ConstraintLayout root to its camera preview,
 * three floating buttons, a join button and three text views. Either inflate overload builds the
 * tree from a fixed layout resource and passes it to bind. bind looks up all eight children in a
 * fixed order and throws naming the first one not found. Otherwise the private constructor stores
 * them in final fields, so callers can use any of them without null checks.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.infiniti.meetings.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogVideoCallOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a camera PreviewView, so the view with this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final Button join;

  @NonNull
  public final TextView noVideoPlaceholder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogVideoCallOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull FloatingActionButton close,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabMute,
      @NonNull Button join, @NonNull TextView noVideoPlaceholder, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.close = close;
    this.fabDisableCamera = fabDisableCamera;
    this.fabMute = fabMute;
    this.join = join;
    this.noVideoPlaceholder = noVideoPlaceholder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it for the root's layout params, while attaching is
    // left to the step below.
    View root = inflater.inflate(2131624044, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups start with the camera preview, so if it is missing no other view is searched for.
      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The close, disable-camera and mute views must all be FloatingActionButtons, since each is
      // cast to that type.
      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = (Button) ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      // Example of the reporting order: with join and no_video_placeholder both absent, the break
      // happens at join, so only join is named.
      id = R.id.no_video_placeholder;
      TextView noVideoPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noVideoPlaceholder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, after all eight lookups have passed.
      return new DialogVideoCallOnboardingBinding((ConstraintLayout) rootView, cameraPreview, close,
          fabDisableCamera, fabMute, join, noVideoPlaceholder, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
