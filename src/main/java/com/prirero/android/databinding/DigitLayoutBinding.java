/*
 * Inflates or wraps a view tree and holds typed references to six digit EditText fields, one
 * hidden EditText and the root LinearLayout. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. bind either returns a binding with every reference set or
 * throws an exception naming the first id it could not find. The root is a single shared object:
 * rootView, digitViewLayout, getRootLayout and getRoot all refer to it.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;


public final class DigitLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText digit0;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final EditText digit5;

  @NonNull
  public final LinearLayout digitViewLayout;

  @NonNull
  public final EditText hiddenDigitText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DigitLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText digit0,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull EditText digit5, @NonNull LinearLayout digitViewLayout,
      @NonNull EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digitViewLayout = digitViewLayout;
    this.hiddenDigitText = hiddenDigitText;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. It supplies layout params for the root, while
    // the inflater still returns the layout's own root rather than the parent. Attaching is then
    // done by hand below. If attachToParent is true and parent is null, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(2131624047, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from digit0 to digit5 and then hiddenDigitText. For example, if digit0 is
      // found but digit1 and digit4 are absent, the block is left at digit1 and the message names
      // only that id.
      id = R.id.digit0;
      EditText digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      EditText digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      // digitViewLayout is not a looked-up child but the root itself, cast. A root that is not a
      // LinearLayout throws ClassCastException here, before hiddenDigitText is checked.
      LinearLayout digitViewLayout = (LinearLayout) rootView;

      id = R.id.hiddenDigitText;
      EditText hiddenDigitText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDigitText == null) {
        break missingId;
      }

      return new DigitLayoutBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3,
          digit4, digit5, digitViewLayout, hiddenDigitText);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
