/*
 * Watches touches before its children see them and counts two-finger taps, where a tap is one of
 * two fingers lifting. Each counted tap restarts a 200 ms timer on resetHandler that sets tapCount
 * back to 0, so only taps less than 200 ms apart add up. On the third tap it shows the sign-in
 * dialog, passing this layout as its password listener. If the shared session is already signed
 * in, it opens DiagnosticsActivity directly instead. Taps are ignored while the top back-stack
 * entry is one of the excluded screens.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.DiagnosticsActivity;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Three two-finger taps in quick succession open the diagnostic sign-in flow.
 */
public class DiagnosticGestureLayout
        extends FrameLayout
        implements DiagnosticSignInDialogFragment.PasswordListener {
    /**
     * One static session object is shared by every instance, so a sign-in through one layout lets
     * later gestures in any of them skip the dialog.
     */
    protected static final DiagnosticSession diagnosticSession = DiagnosticSession.INSTANCE;
    // The diagnostics screen that the sign-in opens, named so that this layout builds before that screen does.
    private List<String> excludedNavIds = Arrays.asList(new String[]{"nav_document", "nav_slide"});
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the layout.
     */
    protected Handler resetHandler = new ResetHandler();
    /**
     * Counts taps in the current burst: it goes 0, 1, 2, and the third tap is acted on while the
     * count is still 2.
     */
    protected int tapCount = 0;
    private TwoFingerTouchListener touchListener = new TwoFingerTouchListener();

    public DiagnosticGestureLayout(Context paramContext)
    {
        super(paramContext);
    }

    public DiagnosticGestureLayout(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public DiagnosticGestureLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
    {
        // Returning true intercepts the stream, so children get a cancel and the layout takes
        // over. Taps on excluded screens return false and pass through to the children.
        if (this.touchListener.onTouch(getRootView(), paramMotionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    @Override
    public final void onPasswordMatched(Context paramContext)
    {
        // Recorded before the activity starts so the next triple tap goes straight to diagnostics.
        this.diagnosticSession.setSignedIn(true);
        Intent localIntent = new Intent(paramContext, DiagnosticsActivity.class);
        paramContext.startActivity(localIntent);
    }

    public final class ResetHandler
            extends Handler {
        private DiagnosticGestureLayout owner;

        protected ResetHandler()
        {
            this.owner = DiagnosticGestureLayout.this;
        }

        public final void handleMessage(Message paramMessage)
        {
            // Any message clears the count; only message 0 is ever sent.
            this.owner.tapCount = 0;
        }
    }

    public final class TwoFingerTouchListener
            implements View.OnTouchListener {
        private DiagnosticGestureLayout owner;

        protected TwoFingerTouchListener()
        {
            this.owner = DiagnosticGestureLayout.this;
        }

        public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
        {
            int action = paramMotionEvent.getAction();
            int pointerCount = paramMotionEvent.getPointerCount();
            // 6 is MotionEvent.ACTION_POINTER_UP
            if ((action == 6) && (pointerCount == 2))
            {
                Object localObject;
                if ((paramView.getContext() instanceof PrireRoActivity))
                {
                    localObject = ((PrireRoActivity)paramView.getContext()).getSupportFragmentManager();
                    int backStackCount;
                    backStackCount = ((FragmentManager)localObject).getBackStackEntryCount();
                    if (backStackCount > 0)
                    {
                        String str = ((FragmentManager)localObject).getBackStackEntryAt(backStackCount - 1).getName();
                        // Matching against the top back-stack entry name makes the gesture fall
                        // through without counting.
                        if (this.owner.excludedNavIds.contains(str)) {
                            return false;
                        }
                    }
                }
                // Example: taps at 0, 150 and 300 ms count 1, then 2 (moving the reset to 350 ms),
                // so the third opens the flow. A third tap at 400 ms arrives after the reset and
                // counts as a first tap again. The count is not cleared here; the reset pending
                // from the second tap clears it.
                if (this.owner.tapCount == 2)
                {
                    if (!DiagnosticGestureLayout.diagnosticSession.isSignedIn())
                    {
                        localObject = this.owner;
                        FragmentManager localFragmentManager = ((PrireRoActivity)((DiagnosticGestureLayout)localObject).getContext()).getSupportFragmentManager();
                        FragmentTransaction localDialogTransaction = localFragmentManager.beginTransaction();
                        Fragment localFragment = localFragmentManager.findFragmentByTag("diagnostic_sign_in_dialog");
                        // An earlier dialog with the same tag is removed in the same transaction,
                        // so a repeated gesture replaces the dialog rather than adding a second
                        // one.
                        if (localFragment != null) {
                            localDialogTransaction.remove(localFragment);
                        }
                        DiagnosticSignInDialogFragment localDiagnosticSignInDialogFragment = DiagnosticSignInDialogFragment.newInstance((DiagnosticSignInDialogFragment.PasswordListener)localObject);
                        localDiagnosticSignInDialogFragment.show(localDialogTransaction, "diagnostic_sign_in_dialog");
                    }
                    else
                    {
                        Context localContext = this.owner.getContext();
                        Intent localIntent = new Intent(localContext, DiagnosticsActivity.class);
                        localContext.startActivity(localIntent);
                    }
                    return true;
                }
                this.owner.tapCount++;
                // Removing the pending reset first makes the 200 ms window run from the latest
                // tap, not the first.
                this.owner.resetHandler.removeMessages(0);
                this.owner.resetHandler.sendEmptyMessageDelayed(0, 200L);
                // The tap is consumed even when it only raises the count.
                return true;
            }
            return false;
        }
    }
}
