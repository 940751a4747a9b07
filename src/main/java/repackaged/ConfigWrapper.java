/*
 * Adapts a camera Config to the ReadableConfig interface. It holds a single Config and forwards
 * every query (containment, option search, priorities, listing and retrieval) unchanged. The
 * nested Builder gives ConfigBuilder access to a mutable options bundle created when the builder
 * is made.
 */
package repackaged;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class ConfigWrapper implements ReadableConfig {
    public final Config config;

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        getConfig().findOptions(idSearchString, matcher);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final Object retrieveOption(Config.Option option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return getConfig().retrieveOption(option, valueIfMissing);
    }

    @Override
    public final Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority optionPriority) {
        return getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    public static final class Builder implements ConfigBuilder<ConfigWrapper> {
        /**
         * A fresh bundle per Builder instance. Options set on one builder never appear in another.
         */
        public final MutableOptionsBundle mutableOptions = MutableOptionsBundle.create();

        @Override
        public final MutableOptions getMutableOptions() {
            return this.mutableOptions;
        }
    }
}
