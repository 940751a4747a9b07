/*
 * Binds a question row: a root ConstraintLayout and six required children (four text views, an
 * image and a BarrierView) stored in final fields. Either inflate overload inflates the row
 * layout, may attach it, and delegates to bind. bind checks the children in a fixed order and
 * constructs the binding only after all six are found. Callers therefore get fully populated
 * fields or an exception; a partial binding is never returned.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.BarrierView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowQnaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageView participantImage;

  /**
   * Typed BarrierView, so bind requires a view of that class at this id.
   */
  @NonNull
  public final BarrierView participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTime;

  private RowQnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answeringNowText, @NonNull ImageView participantImage,
      @NonNull BarrierView participantImageAndNameBarrier, @NonNull TextView participantName,
      @NonNull TextView questionText, @NonNull TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; attaching happens through addView only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQnaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order; the first null jumps to the error path, so later ids are never
    // tried. If answering_now_text and participant_image exist but the barrier does not, the
    // message names participant_image_and_name_barrier.
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      // findChildViewById is generic, so the assignment casts the found view; one of another class
      // throws ClassCastException here rather than reporting a missing id.
      BarrierView participantImageAndNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_time;
      TextView questionTime = ViewBindings.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is unchecked until this point; a different root type
      // throws ClassCastException after every lookup succeeded.
      return new RowQnaBinding((ConstraintLayout) rootView, answeringNowText, participantImage,
          participantImageAndNameBarrier, participantName, questionText, questionTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though the cause is a missing view, so catch sites
    // must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
