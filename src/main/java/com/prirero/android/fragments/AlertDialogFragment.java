/*
 * Builds an alert dialog from a title, a message and up to three configured buttons, then runs
 * each button's target function when it is tapped. Callers fill the fields through the setters
 * before the dialog is created. onCreateDialog maps list positions 0, 1 and 2 to the negative,
 * neutral and positive buttons, and ButtonClickListener maps them back to pick the clicked entry.
 * Without a button list it shows a single text button or a localized dismiss button, and both of
 * these only dismiss.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLog;
import androidx.appcompat.app.AlertDialog;
import o.FunctionFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import o.MustacheHelper;
import o.Localizer;

public class AlertDialogFragment extends DialogFragment {

  protected static final String TAG = AlertDialogFragment.class.getSimpleName();

  protected String mMessage;
  protected String mTitle;
  protected String mSingleButtonText;
  /**
   * Passed to FunctionFactory.fromString when a button target is a string; button titles are
   * rendered with a separate RenderValues built in onCreateDialog.
   */
  protected RenderValues mMappings = new RenderValues();
  /**
   * Each entry may hold a "title" and a "target"; only the first three entries are shown.
   */
  protected List<Map<String, Object>> mButtons;
  protected boolean mBeforeStart;
  private Fragment parentNavFragment;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ButtonClickListener onClickListener = new ButtonClickListener();

    RenderValues mappings = new RenderValues();

    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
    if (!TextUtils.isEmpty(mTitle)) {
      b.setTitle(mTitle);
    }
    if (!TextUtils.isEmpty(mMessage)) {
      b.setMessage(mMessage);
    }
    if (mButtons != null) {
      try {
        // A failure here is logged, and the dialog is still created with whatever buttons were
        // added before it.
        if (mButtons.size() > 0) {
          Map<String, Object> buttonDetails = mButtons.get(0);
          Object buttonTitle = buttonDetails.get("title");
          b.setNegativeButton(MustacheHelper.render((buttonTitle == null ? "" : buttonTitle.toString()), mappings), onClickListener);
        }
        if (mButtons.size() > 1) {
          Map<String, Object> buttonDetails = mButtons.get(1);
          Object buttonTitle = buttonDetails.get("title");
          b.setNeutralButton(MustacheHelper.render((buttonTitle == null ? "" : buttonTitle.toString()), mappings), onClickListener);
        }
        if (mButtons.size() > 2) {
          Map<String, Object> buttonDetails = mButtons.get(2);
          Object buttonTitle = buttonDetails.get("title");
          b.setPositiveButton(MustacheHelper.render((buttonTitle == null ? "" : buttonTitle.toString()), mappings), onClickListener);
        }
      } catch (Exception e) {
        AppLog.error(TAG, "Unable to add buttons to dialog", e);
      }
    } else if (mSingleButtonText != null) {
      // This button and the dismiss fallback bypass ButtonClickListener, so no target function or
      // click hook runs for them.
      b.setNeutralButton(mSingleButtonText, (dialog, which) -> {
            dialog.dismiss();
    }
        );
    } else {
      // no buttons configured: offer a plain dismiss button
      b.setNegativeButton(Localizer.INSTANCE.get("general.dismiss"),
          (dialog, which) -> {
            dialog.dismiss();
    }
          );
    }
    return b.create();
  }

  @Override
  public void onDestroyView() {
    // With a retained instance, clearing the dismiss message keeps the dialog from being dismissed
    // when its view is torn down.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  final class ButtonClickListener implements DialogInterface.OnClickListener {

    private AlertDialogFragment fragment = AlertDialogFragment.this;

    @Override public final void onClick(DialogInterface dialog, int which) {
      Map<String, Object> clickedButton = null;
      // The subclass hook runs before the target function, and the list index read here follows
      // the same position-to-button mapping used when the buttons were added.
      switch (which) {
        case DialogInterface.BUTTON_NEGATIVE: {
          fragment.onNegativeButtonClick(dialog);
          clickedButton = fragment.mButtons.get(0);
          break;
        }
        case DialogInterface.BUTTON_NEUTRAL: {
          fragment.onNeutralButtonClick(dialog);
          clickedButton = fragment.mButtons.get(1);
          break;
        }
        case DialogInterface.BUTTON_POSITIVE: {
          fragment.onPositiveButtonClick(dialog);
          clickedButton = fragment.mButtons.get(2);
          break;
        }
        default:
          break;
      }
      try {
        // a special function will be executed
        if (clickedButton != null) {
          Object target = clickedButton.get("target");
          PrireRoFunction fn;
          // A map target is built from its fields; anything else is turned into a string (null
          // becomes empty) and parsed with the mappings and the before-start flag.
          if (target instanceof Map) {
            fn = FunctionFactory.fromMap((Map<String, Object>) target).build();
          } else {
            fn = FunctionFactory.fromString((target == null ? "" : target.toString()), fragment.mMappings, fragment.mBeforeStart).build();
          }

          // Runs against the parent nav fragment when one was set, otherwise against this dialog
          // fragment.
          fn.execute(fragment.parentNavFragment != null ? fragment.parentNavFragment : fragment);

          // Broadcasts locally so listeners learn that a before-start function without its own UI
          // has finished.
          if (fn.isBeforeStartFunctionWithoutUi()) {
              Intent i = new Intent("before_start_executed");
              LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(i);
          }
        }
      } catch (Exception e) {
        AppLog.error(TAG, "Unable to execute button template!", e);
      }
      // Dismissal happens even when building or running the function failed.
      dialog.dismiss();
    }
  }

  /**
   * Implement this method to run code when a button is pressed.
   */
  protected void onPositiveButtonClick(DialogInterface dialog) {

  }

  /**
   * Implement this method to run code when a button is pressed.
   */
  protected void onNeutralButtonClick(DialogInterface dialog) {

  }

  /**
   * Implement this method to run code when a button is pressed.
   */
  protected void onNegativeButtonClick(DialogInterface dialog) {

  }

  public void setButtons(List<Map<String, Object>> buttons) {
    this.mButtons = buttons;
  }

  public void setBeforeStart(boolean beforeStart) {
    this.mBeforeStart = beforeStart;
    // A before-start dialog cannot be cancelled; passing false later does not make it cancelable
    // again.
    if (beforeStart) {
      setCancelable(false);
    }
  }

  public void setMessage(String message) {
    this.mMessage = message;
  }

  public void setSingleButton(String singleButtonText) {
    this.mSingleButtonText = singleButtonText;
  }

  public void setTitle(String title) {
    this.mTitle = title;
  }

  public void setParentNavFragment(Fragment parentNavFragment) {
    this.parentNavFragment = parentNavFragment;
  }

  public Fragment getParentNavFragment() {
    return parentNavFragment;
  }
}
