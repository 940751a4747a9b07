// Stand-in for Google Fit's data point (Google Fit is not served): field values of one source at one time.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final Map<Field, Value> values;
    private final long timestampNanos;

    private DataPoint(DataSource source, Map<Field, Value> values, long timestampNanos) {
        this.source = source;
        this.values = values;
        this.timestampNanos = timestampNanos;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public DataSource getOriginalDataSource() {
        return source;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value(0);
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final DataSource source;
        private final Map<Field, Value> values = new HashMap<>();
        private long timestampNanos;

        private Builder(DataSource source) {
            this.source = source;
        }

        /**
         * Stored as a float, so 16777217 reads back as 16777216; Google Fit keeps int values
         * exact.
         */
        public Builder setField(Field field, int value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timestampNanos = unit.toNanos(timestamp);
            return this;
        }

        /**
         * Each build shares one value map; Google Fit allows only one build.
         */
        public DataPoint build() {
            return new DataPoint(source, values, timestampNanos);
        }
    }
}
