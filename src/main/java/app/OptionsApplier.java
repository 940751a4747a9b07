package app;

import android.content.Context;

@Deprecated
public interface OptionsApplier {
    void applyOptions(Context context, OptionsBuilder settable);
}
