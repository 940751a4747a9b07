/*
 * A card-style settings panel that inflates its own layout, binds one click listener per choice
 * button, and keeps the current page layout, scroll mode, scroll direction, theme and screen
 * timeout in fields. Public setters apply a value without notifying anyone. The package-level
 * apply methods pass notify=true, so a real change is reported to the registered
 * ModeChangeListener. After every layout, scroll or theme update, updateEnabledStates runs, so
 * continuous scrolling keeps the layout row pinned to AUTO and disabled. The static decodeString
 * and decodeName helpers build the label string that setThemeMode passes along, using reflectively
 * invoked methods.
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.infiniti.meetings.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;

/**
 * Each mode field mirrors which button of its row is activated. The update*States methods rewrite
 * the activated flags from these fields, so the fields are the source of truth.
 */
public class SettingsView extends CardView {
    /**
     * Table of signed byte deltas that decodeName adds to its running value, starting from an
     * index derived from its start argument.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED = 150;
    /**
     * Source characters that decodeString first maps one by one through a reflective call, then
     * slices with its offset and length parameters.
     */
    private static char[] encodedChars = {};

    /**
     * The mode fields start null, so the first set*Internal call always counts as a change and
     * refreshes the buttons.
     */
    private PageLayoutMode pageLayoutMode;
    private PageScrollDirection scrollDirection;
    private LinearLayout screenAwakeContainer;
    private View screenAwakeSeparator;
    private ScreenAwakeSwitch screenAwakeSwitch;
    /**
     * Only 0 and Long.MAX_VALUE keep the screen-awake row visible; any other value hides it in
     * both setScreenTimeoutMode and setItemsVisibility.
     */
    private long screenTimeout = 0;
    private PageScrollMode scrollMode;
    private ThemeMode themeMode;
    private IconLabelView transitionJumpButton;
    private IconLabelView transitionContinuousButton;
    private IconLabelView layoutSingleButton;
    private IconLabelView layoutDoubleButton;
    private IconLabelView layoutAutoButton;
    private IconLabelView scrollHorizontalButton;
    private IconLabelView scrollVerticalButton;
    private IconLabelView themeDefaultButton;
    private IconLabelView themeNightButton;
    /**
     * May be null; every notification checks it first, so changes made before a listener is
     * registered are simply not reported.
     */
    private ModeChangeListener modeChangeListener;

    /**
     * Callbacks fire only from the notify=true paths and only when the new value differs from the
     * stored one, except OnScreenTimeoutChange, which fires on every switch toggle.
     */
    public interface ModeChangeListener {
        void OnPageLayoutChange(PageLayoutMode layoutMode);

        void OnScrollDirectionChange(PageScrollDirection scrollDirection);

        /**
         * Receives Long.MAX_VALUE when the screen should stay awake and 0 otherwise, the same two
         * values setScreenTimeoutMode treats as showing the switch.
         */
        void OnScreenTimeoutChange(long timeout);

        void OnScrollModeChange(PageScrollMode scrollMode);

        void OnThemeChange(ThemeMode theme);
    }

    public SettingsView(Context context) {
        super(context);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come first, because every findViewById below looks up children that only
     * exist once the layout has been attached to this card.
     */
    private void init() {
        // attachToRoot is true, so the inflated views become children of this card and can be
        // found on it directly.
        LayoutInflater.from(getContext()).inflate(2131624345, this, true);
        transitionJumpButton = findViewById(R.id.pspdf__transition_jump_button);
        transitionContinuousButton = findViewById(R.id.pspdf__transition_continuous_button);
        layoutSingleButton = findViewById(R.id.pspdf__layout_single_button);
        layoutDoubleButton = findViewById(R.id.pspdf__layout_double_button);
        layoutAutoButton = findViewById(R.id.pspdf__layout_auto_button);
        scrollHorizontalButton = findViewById(R.id.pspdf__scroll_horizontal_button);
        scrollVerticalButton = findViewById(R.id.pspdf__scroll_vertical_button);
        themeDefaultButton = findViewById(R.id.pspdf__theme_default_button);
        themeNightButton = findViewById(R.id.pspdf__theme_night_button);
        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = findViewById(R.id.pspdf__screen_awake_switch);

        // Each listener is bound to one enum value, so one listener class serves every button of a
        // row and only the bound value differs.
        transitionJumpButton.setOnClickListener(pageScrollModeClickListener(PageScrollMode.PER_PAGE));
        transitionContinuousButton.setOnClickListener(pageScrollModeClickListener(PageScrollMode.CONTINUOUS));
        layoutSingleButton.setOnClickListener(pageLayoutClickListener(PageLayoutMode.SINGLE));
        layoutDoubleButton.setOnClickListener(pageLayoutClickListener(PageLayoutMode.DOUBLE));
        layoutAutoButton.setOnClickListener(pageLayoutClickListener(PageLayoutMode.AUTO));
        scrollHorizontalButton.setOnClickListener(pageScrollDirectionClickListener(PageScrollDirection.HORIZONTAL));
        scrollVerticalButton.setOnClickListener(pageScrollDirectionClickListener(PageScrollDirection.VERTICAL));
        themeDefaultButton.setOnClickListener(themeClickListener(ThemeMode.DEFAULT));
        themeNightButton.setOnClickListener(themeClickListener(ThemeMode.NIGHT));

        // The icon view may be absent; the tinted theme icon is only installed when there is a
        // view to hold it.
        if (themeDefaultButton.iconView != null) {
            StateListDrawable defaultDrawable = themeIconDrawable(ThemeMode.DEFAULT);
            themeDefaultButton.iconView.setImageDrawable(defaultDrawable);
        }

        if (themeNightButton.iconView != null) {
            StateListDrawable nightDrawable = themeIconDrawable(ThemeMode.NIGHT);
            themeNightButton.iconView.setImageDrawable(nightDrawable);
        }

        // The switch listener is attached last; setScreenTimeoutMode later detaches and reattaches
        // a fresh one around programmatic setChecked calls.
        screenAwakeSwitch.setOnCheckedChangeListener(screenAwakeListener());
    }

    private CompoundButton.OnCheckedChangeListener screenAwakeListener() {
        return new CheckedChangeListener(this);
    }

    /**
     * Builds a two-state icon. The first entry matches views in the activated state, and the empty
     * state array matches everything. StateListDrawable picks the first matching entry, so the
     * activated entry must be added before the catch-all.
     */
    private StateListDrawable themeIconDrawable(ThemeMode theme) {
        Context context = getContext();
        int activatedColor = ContextCompat.getColor(context, 2131100028);
        int deactivatedColor = ContextCompat.getColor(context, 2131100029);
        StateListDrawable normalImage = new StateListDrawable();
        switch (theme) {
            case DEFAULT:
                // DEFAULT passes Color.WHITE and NIGHT passes Color.BLACK to h5.a, alongside the
                // resource colour chosen for each state.
                normalImage.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), activatedColor, Color.WHITE));
                normalImage.addState(new int[]{}, h5.a(getContext(), deactivatedColor, Color.WHITE));
                break;
            case NIGHT:
                normalImage.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), activatedColor, Color.BLACK));
                normalImage.addState(new int[]{}, h5.a(getContext(), deactivatedColor, Color.BLACK));
                break;
            // Any other theme value is logged and yields null, which is then handed to
            // setImageDrawable.
            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", theme);
                return null;
        }
        return normalImage;
    }

    private View.OnClickListener pageLayoutClickListener(PageLayoutMode mode) {
        return new PageLayoutModeClickListener(this, mode);
    }

    private View.OnClickListener pageScrollModeClickListener(PageScrollMode mode) {
        return new PageScrollModeClickListener(this, mode);
    }

    private View.OnClickListener pageScrollDirectionClickListener(PageScrollDirection direction) {
        return new PageScrollDirectionClickListener(this, direction);
    }

    private View.OnClickListener themeClickListener(ThemeMode theme) {
        return new ThemeModeClickListener(this, theme);
    }

    /**
     * Sets the scroll direction, not the transition mode, and does not notify the listener.
     */
    public void setScrollMode(final PageScrollDirection scroll) {
        ik.a(scroll, "scroll");
        this.setScrollDirectionInternal(scroll, false);
    }

    /**
     * The stored mode and button highlights change only when the value differs. The lock check
     * runs every time, even for an unchanged value.
     */
    private void setScrollModeInternal(final PageScrollMode scrollMode, boolean notify) {
        if (this.scrollMode != scrollMode) {
            this.scrollMode = scrollMode;
            this.updateScrollModeStates();
            if (notify == true) {
                if (this.modeChangeListener != null) {
                    this.modeChangeListener.OnScrollModeChange(this.scrollMode);
                }
            }
        }

        // When the mode is not continuous, updateEnabledStates leaves the layout buttons
        // untouched, so they are re-enabled here. For example, switching CONTINUOUS to PER_PAGE
        // undoes the earlier disabling.
        if (!this.updateEnabledStates()) {
            this.layoutSingleButton.setEnabled(true);
            this.layoutDoubleButton.setEnabled(true);
            this.layoutAutoButton.setEnabled(true);
        }
    }

    private void setScrollDirectionInternal(final PageScrollDirection scrollDirection, boolean notify) {
        if (this.scrollDirection != scrollDirection) {
            this.scrollDirection = scrollDirection;
            // Every direction other than HORIZONTAL, VERTICAL included, gets the vertical
            // continuous icon.
            if (this.scrollDirection != PageScrollDirection.HORIZONTAL) {
                this.transitionContinuousButton.setIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            } else {
                this.transitionContinuousButton.setIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            }

            this.updateScrollDirectionStates();
            if (notify == true) {
                if (this.modeChangeListener != null) {
                    this.modeChangeListener.OnScrollDirectionChange(scrollDirection);
                }
            }
        }

        // Runs even for an unchanged direction, so the continuous-mode lock is reapplied after
        // each call.
        this.updateEnabledStates();
    }

    public void setPageLayoutMode(final PageLayoutMode pageLayoutMode) {
        ik.a(pageLayoutMode, "layout");
        this.setLayoutModeInternal(pageLayoutMode, false);
    }

    /**
     * updateLayoutStates enables all layout buttons, and updateEnabledStates then runs afterwards.
     * For example, choosing SINGLE while scrolling is continuous first activates SINGLE, then
     * deactivates it, activates AUTO and disables all three. The order of these calls is what
     * keeps the lock.
     */
    private void setLayoutModeInternal(final PageLayoutMode layoutMode, boolean notify) {
        if (this.pageLayoutMode != layoutMode) {
            this.pageLayoutMode = layoutMode;
            this.updateLayoutStates();
            if (notify == true) {
                if (this.modeChangeListener != null) {
                    this.modeChangeListener.OnPageLayoutChange(layoutMode);
                }
            }
        }

        this.updateEnabledStates();
    }

    public void setTransitionMode(final PageScrollMode scrollMode) {
        ik.a(scrollMode, "transition");
        this.setScrollModeInternal(scrollMode, false);
    }

    /**
     * The label passed to ik.a is built at call time by decodeString rather than written as a
     * literal, then interned.
     */
    public void setThemeMode(final ThemeMode mode) {
        Object[] decoded = new Object[1];
        decodeString(new byte[]{}, new int[]{}, true, decoded);
        ik.a(mode, ((String) decoded[0]).intern());
        this.setThemeModeInternal(mode, false);
    }

    private void setThemeModeInternal(final ThemeMode themeMode, boolean notify) {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            this.updateThemeStates();
            if (notify == true) {
                if (this.modeChangeListener != null) {
                    this.modeChangeListener.OnThemeChange(themeMode);
                }
            }
        }

        this.updateEnabledStates();
    }

    /**
     * The apply methods are the notifying counterparts of the public setters and are visible only
     * within this package.
     */
    final void applyScrollMode(final PageScrollMode scrollMode) {
        this.setScrollModeInternal(scrollMode, true);
    }

    final void applyLayoutMode(final PageLayoutMode layoutMode) {
        this.setLayoutModeInternal(layoutMode, true);
    }

    final void applyScrollDirection(final PageScrollDirection scrollDirection) {
        this.setScrollDirectionInternal(scrollDirection, true);
    }

    final void applyThemeMode(final ThemeMode themeMode) {
        this.setThemeModeInternal(themeMode, true);
    }

    /**
     * Maps the switch state to a timeout without storing it in screenTimeout; that field changes
     * only through setScreenTimeoutMode.
     */
    final void notifyScreenAwake(boolean awake) {
        if (this.modeChangeListener != null) {
            long timeout = awake ? Long.MAX_VALUE : 0;
            this.modeChangeListener.OnScreenTimeoutChange(timeout);
        }
    }

    /**
     * Three cases. 0 shows the row unchecked, Long.MAX_VALUE shows it checked, and any other
     * value, such as 30000, hides the row (visibility 8 is GONE, 0 is VISIBLE).
     */
    public void setScreenTimeoutMode(final long mode) {
        this.screenTimeout = mode;
        if (this.screenTimeout != 0) {
            if (this.screenTimeout == Long.MAX_VALUE) {
                this.screenAwakeSeparator.setVisibility(0);
                this.screenAwakeContainer.setVisibility(0);
                // The listener is detached before setChecked, so the programmatic check does not
                // reach the checked-change listener, and it is reattached afterwards.
                this.screenAwakeSwitch.setOnCheckedChangeListener(null);
                this.screenAwakeSwitch.setChecked(true);
                this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
            } else {
                this.screenAwakeSeparator.setVisibility(8);
                this.screenAwakeContainer.setVisibility(8);
                // In the hidden case no listener is reattached, so the switch stays unbound until
                // the timeout is set to 0 or Long.MAX_VALUE again.
                this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            }
        } else {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnModeChangedListener(ModeChangeListener listener) {
        this.modeChangeListener = listener;
    }

    /**
     * For a non-null mode exactly one of the three buttons ends up activated. All three are
     * re-enabled, which updateEnabledStates may reverse straight after.
     */
    private void updateLayoutStates() {
        this.layoutSingleButton.setActivated(this.pageLayoutMode == PageLayoutMode.SINGLE);
        this.layoutDoubleButton.setActivated(this.pageLayoutMode == PageLayoutMode.DOUBLE);
        this.layoutAutoButton.setActivated(this.pageLayoutMode == PageLayoutMode.AUTO);
        this.layoutSingleButton.setEnabled(true);
        this.layoutDoubleButton.setEnabled(true);
        this.layoutAutoButton.setEnabled(true);
    }

    private void updateThemeStates() {
        this.themeDefaultButton.setActivated(this.themeMode == ThemeMode.DEFAULT);
        boolean b1 = this.themeMode == ThemeMode.NIGHT;
        this.themeNightButton.setActivated(b1);
    }

    private void updateScrollModeStates() {
        boolean b1 = this.scrollMode == PageScrollMode.PER_PAGE;
        this.transitionJumpButton.setActivated(b1);
        this.transitionContinuousButton.setActivated(this.scrollMode == PageScrollMode.CONTINUOUS);
    }

    private void updateScrollDirectionStates() {
        this.scrollHorizontalButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        this.scrollVerticalButton.setActivated(this.scrollDirection == PageScrollDirection.VERTICAL);
    }

    // Continuous scrolling locks the layout buttons to auto; returns whether they were locked.
    private boolean updateEnabledStates() {
        // In the non-continuous case nothing is changed here, and enabling the buttons is left to
        // the caller.
        boolean b1 = false;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            this.layoutSingleButton.setActivated(false);
            this.layoutDoubleButton.setActivated(false);
            b1 = true;
            this.layoutAutoButton.setActivated(true);
            this.layoutSingleButton.setEnabled(false);
            this.layoutDoubleButton.setEnabled(false);
            this.layoutAutoButton.setEnabled(false);
        }

        return b1;
    }

    /**
     * Each section's header, container and separator are switched together between VISIBLE (0) and
     * GONE (8).
     */
    public void setItemsVisibility(final EnumSet<SettingsMenuItemType> visible) {
        if (visible.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            this.findViewById(R.id.pspdf__transition_header).setVisibility(0);
            this.findViewById(R.id.pspdf__transition_container).setVisibility(0);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__transition_header).setVisibility(8);
            this.findViewById(R.id.pspdf__transition_container).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }

        // The layout separator is shared by two sections. With only PAGE_TRANSITION it is shown,
        // then hidden here. With only PAGE_LAYOUT it was already hidden and is not reshown. It
        // stays visible only when both sections are requested.
        boolean b = visible.contains(SettingsMenuItemType.PAGE_LAYOUT);
        if (b) {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(0);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(0);
            if (visible.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                this.findViewById(R.id.pspdf__layout_separator).setVisibility(0);
            }
        } else {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }

        b = visible.contains(SettingsMenuItemType.SCROLL_DIRECTION);
        if (b) {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }

        b = visible.contains(SettingsMenuItemType.THEME);
        if (b) {
            this.findViewById(R.id.pspdf__theme_header).setVisibility(0);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(0);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__theme_header).setVisibility(8);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(8);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }

        // The screen-awake row needs both the SCREEN_AWAKE item and a timeout of 0 or
        // Long.MAX_VALUE; otherwise execution falls through to hide it.
        if (visible.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
            if (this.screenTimeout == 0 || this.screenTimeout == Long.MAX_VALUE) {
                this.screenAwakeContainer.setVisibility(0);
                this.screenAwakeSeparator.setVisibility(0);
                return;
            }
        }

        this.screenAwakeContainer.setVisibility(8);
        this.screenAwakeSeparator.setVisibility(8);
    }

    // Decodes an encoded string into out[0] through reflectively resolved helpers.
    private static void decodeString(byte[] mask, int[] params, boolean reverse, Object[] out) {
        try {
            DecoderState state = new DecoderState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            if (source != null) {
                int sourceLength = source.length;
                char[] decodedSource = new char[sourceLength];
                for (int index = 0; index < sourceLength; index++) {
                    char c = source[index];
                    char value;
                    try {
                        Object[] args = {(int) c};
                        // These arguments to ClassResolver.resolve are computed from runtime
                        // values. The sign of elapsedRealtime adds -1, 0 or 1, so a positive clock
                        // gives a third argument of 307.
                        char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int size = 3 - TextUtils.indexOf("", "", 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class<?> decoderClass = (Class<?>) ClassResolver.resolve(key, size,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 306);
                        byte zero = (byte) 0;
                        value = (Character) decoderClass.getMethod(decodeName(zero, zero, (byte) (zero + 1)), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException;
                        // unwrapping the cause rethrows the original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedSource[index] = value;
                }
                source = decodedSource;
            }

            char[] result = new char[length];
            // The slice must fit inside the source; arraycopy throws if offset plus length exceeds
            // its length.
            System.arraycopy(source, offset, result, 0, length);
            if (mask != null) {
                char[] masked = new char[length];
                state.position = 0;
                char previous = '\0';
                // Each output character is computed from the current input and the previous output
                // character, so every position depends on the ones before it.
                while (state.position < length) {
                    // A mask value of 1 selects one two-argument method; any other value selects a
                    // different one.
                    if (mask[state.position] == 1) {
                        int position = state.position;
                        char current = result[state.position];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            float minVolume = AudioTrack.getMinVolume();
                            char key = (char) (4611 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            int size = (ViewConfiguration.getTapTimeout() >> 16) + 20;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            value = (Character) ((Class<?>) ClassResolver.resolve(key, size,
                                    39 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("", int.class, int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = value;
                    } else {
                        int position = state.position;
                        char current = result[state.position];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Class<?> decoderClass = (Class<?>) ClassResolver.resolve((char) (Color.alpha(0) + 59244),
                                    13 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 423);
                            byte zero = (byte) 0;
                            value = (Character) decoderClass.getMethod(decodeName(zero, zero, zero), int.class, int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = value;
                    }
                    // The loop has no increment of its own; state.position advances only if the
                    // following reflective call updates the shared state, otherwise the loop would
                    // not end.
                    previous = masked[state.position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        ((Class<?>) ClassResolver.resolve((char) (4611 - Drawable.resolveOpacity(0, 0)),
                                AndroidCharacter.getMirror('0') - 28, 38 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result = masked;
            }

            // Left rotation by rotation places. For example, length 5 with rotation 2 turns abcde
            // into cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }

            // Reverses the whole slice, so abc becomes cba.
            if (reverse) {
                char[] reversed = new char[length];
                state.position = 0;
                while (state.position < length) {
                    reversed[state.position] = result[length - state.position - 1];
                    state.position++;
                }
                result = reversed;
            }

            // Subtracts the shift from every character; a shift of 3 turns d into a.
            if (shift > 0) {
                state.position = 0;
                while (state.position < length) {
                    result[state.position] = (char) (result[state.position] - params[2]);
                    state.position++;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes length = count*3+1 bytes. It starts at base+97 and adds table[index] before each
     * following byte. With count 0 it writes one byte and returns without reading the table.
     */
    private static String decodeName(short count, short start, int base) {
        int length = count * 3 + 1;
        int index = 4 - start * 3;
        byte[] table = NAME_BYTES;
        int value = base + 97;
        byte[] bytes = new byte[length];
        int position = 0;
        // Without a table the start value is raised by the length and the index moves one place
        // forward.
        if (table == null) {
            value = length + value;
            index++;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                // Uses the high-byte String constructor with 0, so each char is the low eight bits
                // of its byte.
                return new String(bytes, 0);
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown without declaring it. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
