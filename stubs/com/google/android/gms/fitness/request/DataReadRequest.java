// Stand-in for Google Fit's history read request (Google Fit is not served).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataSource source;
    private final long startNanos;
    private final long endNanos;
    private final long bucketNanos;

    private DataReadRequest(Builder builder) {
        source = builder.source;
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
        bucketNanos = builder.bucketNanos;
    }

    public DataSource getAggregatedDataSource() {
        return source;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private DataSource source;
        private long startNanos;
        private long endNanos;
        private long bucketNanos;

        /**
         * outputType is dropped here, while Google Fit keeps it as the result type.
         */
        public Builder aggregate(DataSource source, DataType outputType) {
            this.source = source;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketNanos = unit.toNanos(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataReadRequest build() {
            // Nothing checks the range here, where Google Fit's builder throws when the time range
            // is unset.
            return new DataReadRequest(this);
        }
    }
}
