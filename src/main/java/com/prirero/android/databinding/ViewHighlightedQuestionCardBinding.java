/*
 * Binds view_highlighted_question_card, whose root is a QuestionCardLayout, to typed fields for
 * the answering-now text, expand button, participant image and name, a BarrierView and the
 * question text. Both inflate overloads end in bind. bind searches for the six children in
 * declaration order and stops at the first one absent, throwing an exception that names it. The
 * returned object only holds these references.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.BarrierView;
import o.QuestionCardLayout;

public final class ViewHighlightedQuestionCardBinding {

    /**
     * Typed as QuestionCardLayout, so getRoot returns that type directly; bind casts the root to
     * it.
     */
    @NonNull
    private final QuestionCardLayout rootView;

    @NonNull
    public final TextView answeringNowText;

    @NonNull
    public final ImageButton expand;

    @NonNull
    public final ImageView participantImage;

    @NonNull
    public final BarrierView participantImageAndNameBarrier;

    @NonNull
    public final TextView participantName;

    @NonNull
    public final TextView questionText;

    private ViewHighlightedQuestionCardBinding(@NonNull QuestionCardLayout rootView,
            @NonNull TextView answeringNowText, @NonNull ImageButton expand,
            @NonNull ImageView participantImage,
            @NonNull BarrierView participantImageAndNameBarrier,
            @NonNull TextView participantName, @NonNull TextView questionText) {
        this.rootView = rootView;
        this.answeringNowText = answeringNowText;
        this.expand = expand;
        this.participantImage = participantImage;
        this.participantImageAndNameBarrier = participantImageAndNameBarrier;
        this.participantName = participantName;
        this.questionText = questionText;
    }

    @NonNull
    public QuestionCardLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root detached from any view hierarchy, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent serves only for layout params; addView below
        // attaches only when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so a break leaves it on the first missing child. If
        // answering_now_text, expand and participant_image are found but
        // participant_image_and_name_barrier is not, the message names that barrier and the last
        // two ids are never checked.
        missingId: {
            id = R.id.answering_now_text;
            TextView answeringNowText = ViewBindings.findChildViewById(rootView, id);
            if (answeringNowText == null) {
                break missingId;
            }

            id = R.id.expand;
            ImageButton expand = ViewBindings.findChildViewById(rootView, id);
            if (expand == null) {
                break missingId;
            }

            id = R.id.participant_image;
            ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
            if (participantImage == null) {
                break missingId;
            }

            id = R.id.participant_image_and_name_barrier;
            // A view with this id that is not a BarrierView throws a ClassCastException from the
            // generic lookup instead of being reported as missing.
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

            return new ViewHighlightedQuestionCardBinding((QuestionCardLayout) rootView,
                    answeringNowText, expand, participantImage, participantImageAndNameBarrier,
                    participantName, questionText);
        }
        // The name lookup resolves the id through the root's resources, giving a readable name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
