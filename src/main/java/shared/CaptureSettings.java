/*
 * Holds one immutable set of capture request parameters: surfaces, options, request type,
 * callbacks, repeat flag, tags and device type. These are assembled through the nested Builder. A
 * Builder starts empty or from an existing instance, collects surfaces in a set, callbacks without
 * duplicates and options by merging. build() passes fresh lists of surfaces and callbacks.
 * BuilderPopulator lets outside code fill a Builder from a typed config.
 */
package shared;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CaptureSettings {
    public static final androidx.camera.core.impl.Config.Option<Integer> OPTION_ROTATION = new ConfigOption<>("camerax.core.captureConfig.rotation", Integer.TYPE, null);
    public static final androidx.camera.core.impl.Config.Option<Integer> OPTION_JPEG_QUALITY = new ConfigOption<>("camerax.core.captureConfig.jpegQuality", Integer.class, null);
    public final androidx.camera.core.impl.Config options;
    public final int requestType;
    public final boolean repeating;
    public final TagSet tags;
    public final DeviceType deviceType;
    public final List<CaptureCallback> callbacks;
    public final List<androidx.camera.core.impl.DeferrableSurface> surfaces;

    CaptureSettings(List<DeferrableSurface> surfaces, Config options, int requestType, List<CaptureCallback> callbacks,
            boolean repeating, TagSet tags, DeviceType deviceType) {
        this.surfaces = surfaces;
        this.options = options;
        this.requestType = requestType;
        this.callbacks = Collections.unmodifiableList(callbacks);
        this.repeating = repeating;
        this.tags = tags;
        this.deviceType = deviceType;
    }

    /**
     * Yields request type -1, not repeating, with no surfaces, callbacks or options, because every
     * Builder field keeps its initial value.
     */
    public static CaptureSettings createDefault() {
        return new Builder().build();
    }

    public static final class Builder {
        public int requestType = -1;
        public MutableOptions options = EditableOptions.create();
        public DeviceType deviceType;
        /**
         * A set, so adding the same surface twice keeps one entry; build() turns it into a list
         * ordered by the set's iteration, not by insertion.
         */
        public final Set<androidx.camera.core.impl.DeferrableSurface> surfaces = new HashSet();
        public List<CaptureCallback> callbacks = new ArrayList();
        public boolean repeating = false;
        public MutableTagSet tags = MutableTagSet.create();

        public Builder() {
        }

        /**
         * Takes surfaces, options, request type, callbacks, repeat flag and tags from an existing
         * instance; deviceType is not taken over and is left for the caller to set.
         */
        public Builder(CaptureSettings settings) {
            surfaces.addAll(settings.surfaces);
            options = EditableOptions.from(settings.options);
            requestType = settings.requestType;
            callbacks.addAll(settings.callbacks);
            repeating = settings.repeating;
            tags = MutableTagSet.from(settings.tags);
        }

        /**
         * Skips any callback already present by equals, so adding the same collection twice leaves
         * the list unchanged.
         */
        public final void addCallbacks(final Collection<CaptureCallback> collection) {
            for (CaptureCallback callback : collection) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }

        /**
         * When the builder already holds a ValueSet for an option, the incoming value must also be
         * a ValueSet, and its values are appended to the existing set in place, keeping the
         * existing priority. Otherwise the incoming value overwrites the option with the source
         * config's priority.
         */
        public final void addOptions(Config config) {
            for (Config.Option<?> option : config.listOptions()) {
                final Config.Option<Object> typedOption = (Config.Option<Object>)option;
                final Object existing = options.retrieve(option, null);
                Object incoming = config.retrieveOption(option);
                if (existing instanceof ValueSet) {
                    // Multi-value entries are merged into the existing set instead of replacing it
                    ((ValueSet)existing).values.addAll(Collections.unmodifiableList(new ArrayList<>(((ValueSet)incoming).values)));
                }
                else {
                    if (incoming instanceof ValueSet) {
                        // Copying keeps later merges into this builder from mutating the ValueSet
                        // still held by the source config.
                        incoming = ((ValueSet)incoming).copy();
                    }
                    options.insert(typedOption, config.getOptionPriority(typedOption), incoming);
                }
            }
        }

        public final CaptureSettings build() {
            return new CaptureSettings(new ArrayList(surfaces), ImmutableOptions.from(options), requestType, new ArrayList<>(callbacks), repeating, TagSet.from(tags), deviceType);
        }
    }

    public interface BuilderPopulator {
        void populate(TypedConfig<?> config, Builder builder);
    }
}
