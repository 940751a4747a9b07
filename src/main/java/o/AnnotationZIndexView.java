/*
 * Builds a panel with a styled title and four buttons, and turns each button click into one
 * AnnotationZIndexMove sent to an optional listener. The constructor inflates the layout into this
 * frame, styles the title from the provider and registers this view as the click handler of every
 * button, so onClick is the one path from a tap to the listener. As an inspector panel it answers
 * every height query with its measured height, does nothing on show, hide, bind or unbind, and
 * opts out of view state restoration.
 */
package o;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;

public class AnnotationZIndexView extends FrameLayout implements InspectorPanelView, View.OnClickListener {

    public final ImageButton moveToFrontButton;
    public final ImageButton moveForwardButton;
    public final ImageButton moveBackwardButton;
    public final ImageButton moveToBackButton;

    /**
     * May be null; onClick then returns at once, so the buttons still show but have no effect.
     */
    private final OnZIndexMoveListener listener;

    public AnnotationZIndexView(@NonNull Context context, @NonNull String annotationTitle, @Nullable OnZIndexMoveListener listener) {
        super(context);
        this.listener = listener;

        final pk drawableProvider = pk.a(getContext());
        // Inflating with this as root attaches the layout's children to the frame, so the
        // findViewById calls below must come after it; an id missing from the layout would leave a
        // null and throw at the next call on it.
        FrameLayout.inflate(getContext(), 2131624342, this).setMinimumHeight(drawableProvider.c());

        // Initialize the header.
        final TextView title = (TextView) findViewById(com.infiniti.meetings.R.id.pspdf__label);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, drawableProvider.f());
        title.setTextColor(drawableProvider.e());
        title.setText(annotationTitle);

        // Initialize the move buttons.
        moveToFrontButton = (ImageButton) findViewById(com.infiniti.meetings.R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);
        moveForwardButton = (ImageButton) findViewById(com.infiniti.meetings.R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);
        moveBackwardButton = (ImageButton) findViewById(com.infiniti.meetings.R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);
        moveToBackButton = (ImageButton) findViewById(com.infiniti.meetings.R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    @Override
    public void onShown() {
        // Empty.
    }

    @Override
    public void onHidden() {
        // Empty.
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Max, min and suggested heights all equal the measured height, so the panel neither grows nor
     * shrinks; before the first measure pass each of them returns 0.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void bindController(@Nullable UploadStatus controller) {
        // Empty.
    }

    /**
     * Returning false means no saved view state is restored into this panel.
     */
    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void unbindController() {
        // Empty.
    }

    /**
     * Compares the clicked view with each button in turn and sends exactly one move for a match; a
     * view that is none of the four buttons produces no callback.
     */
    @Override
    public void onClick(@NonNull View v) {
        if (listener == null) return;

        if (moveToFrontButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_BACK);
        }
    }

    /**
     * Listener capable of receiving events when the internal Z-index of an annotation is marked to
     * be changed by the user.
     */
    public interface OnZIndexMoveListener {

        /**
         * The method called when a user executes an action on the Z-index of an annotation by clicking the
         * buttons being part of this view.
         *
         * @param view The view triggering the call.
         * @param move The move described by the view.
         */
        void onMoveExecuted(AnnotationZIndexView view, AnnotationZIndexMove move);
    }
}
