/*
 * getDividerOptions always returns null, so callers never receive divider options and must handle
 * null; the static block only reads DividerStyle.DEFAULT.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class PageDefaults {
    static {
        // Reading the field makes sure DividerStyle is initialized.
        DividerStyle defaultStyle = DividerStyle.DEFAULT;
    }

    public static DividerOptions getDividerOptions() {
        return null;
    }
}
