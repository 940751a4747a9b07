/*
 * Gives typed, non-null access to the fifteen named children of a session screen: a toolbar, tab
 * bar and pager, a live player, a text input row with its send button and checkbox, and several
 * overlay views. inflate builds the tree and always hands it to bind. bind looks up each child by
 * id in declaration order and passes them, with the root, to the private constructor. Each
 * reference is final and set once, so one instance describes exactly one inflated tree.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.infiniti.meetings.R;

import o.BarrierView;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CheckBoxView;
import o.ClapView;
import o.CountdownTimerView;
import o.LivePlayerView;
import o.QuestionCardView;
import o.TabBarLayout;

public final class FragmentVirtualSessionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomBar and interactiveContainer have the same ConstraintLayout type as the root but are
   * separate children found under their own ids. The root itself is reachable only through getRoot
   * or getRootLayout.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final CheckBoxView checkBoxAnonymous;

  @NonNull
  public final ClapView clappingView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final QuestionCardView highlightedQuestionCard;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final TabBarLayout tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarrierView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  /**
   * Same object as getRootLayout, typed as View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull CheckBoxView checkBoxAnonymous, @NonNull ClapView clappingView,
      @NonNull CountdownTimerView countdownTimerView,
      @NonNull QuestionCardView highlightedQuestionCard,
      @NonNull ConstraintLayout interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull TabBarLayout tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull BarrierView topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the inflated root itself; a non-null
    // parent only shapes its layout params.
    View root = inflater.inflate(2131624149, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break, it names the first missing
    // child.
    int id;
    missingId: {
      // Lookups run in this order, and the first null skips all the rest. For example, with both
      // text_input and toolbar absent, only text_input is reported, because toolbar is never
      // looked up.
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      CheckBoxView checkBoxAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClapView clappingView = ViewBindings.findChildViewById(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownTimerView countdownTimerView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      // Custom view types are returned as found; findChildViewById's generic return is assigned
      // straight to the declared type, so a child of another class under this id would fail at
      // this assignment.
      QuestionCardView highlightedQuestionCard = ViewBindings.findChildViewById(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabBarLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewBindings.findChildViewById(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      BarrierView topOfView = ViewBindings.findChildViewById(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewBindings.findChildViewById(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast even if every
      // child was found.
      return new FragmentVirtualSessionBinding((ConstraintLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // Converts the int id into its full resource name for the message, then throws
    // NullPointerException. The caller gets no partial binding, because the constructor was never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
