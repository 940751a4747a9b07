/*
 * Combines several settings interfaces into one type. Its Builder joins the matching builder
 * interfaces, each parameterized with CompositeSettings.Builder.
 */
package o;

public interface CompositeSettings extends CommonSettings, ValueSettings, KeySettings, ColorPickerSettings, ExtraSettings, OptionalSettings {

    /**
     * Builder that combines the builders of all parts of {@link CompositeSettings}.
     */
    interface Builder extends CommonSettings.Builder<CompositeSettings.Builder>,
            ValueSettings.Builder<CompositeSettings.Builder>,
            KeySettings.Builder<CompositeSettings.Builder>,
            HeadersEndMarker<CompositeSettings.Builder>,
            AttributeSettingsBuilder<CompositeSettings.Builder>,
            BodyEndMarker<CompositeSettings.Builder> {
        /**
         * build is the only method declared here, and it returns the combined settings.
         */
        CompositeSettings build();
    }
}
