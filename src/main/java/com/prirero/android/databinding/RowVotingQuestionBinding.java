/*
 * Binds one voting question row with a LinearLayout root, holding a check image, title and
 * description text, an image, a loading progress bar and a nested row content view. inflate builds
 * the tree and hands it to bind, which also accepts an already inflated tree. bind checks the six
 * children in a fixed order and throws on the first one missing, naming its id. A binding is
 * returned only when all six are found, so every public field is non-null.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infiniti.meetings.R;

import o.SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1;

public final class RowVotingQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * A ProgressBar child, looked up by id loadingIndicator in bind.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Typed as the imported class, so the view with id rowContent must be that type for bind to
   * succeed.
   */
  @NonNull
  public final SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rowContent;

  @NonNull
  public final TextView title;

  private RowVotingQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull ProgressBar loadingIndicator,
      @NonNull SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rowContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root's layout params from the layout are not applied because there
    // is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624400, parent, false);
    // The inflater is told not to attach, so this is the single point where the root joins the
    // parent; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every assignment to id comes before its lookup, which keeps id equal to the failing view's
      // id when the block exits. For example, with check, description and image present but
      // loadingIndicator missing, id is R.id.loadingIndicator, and rowContent and title are never
      // searched.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rowContent;
      // The generic lookup casts the found view to this type, so a view of another class under
      // rowContent throws a ClassCastException instead of reaching the null check.
      SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1 rowContent =
          ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; all six children were found
      // before this point.
      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image,
          loadingIndicator, rowContent, title);
    }
    // The numeric id is turned into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
