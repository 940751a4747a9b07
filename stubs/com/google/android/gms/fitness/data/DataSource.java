// Stand-in for Google Fit's data source (Google Fit is not served): where a point comes from.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final String streamName;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
        streamName = builder.streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getStreamName() {
        return streamName;
    }

    public static final class Builder {
        private DataType dataType;
        private String streamName = "";

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        /** The stand-in keeps no source type. */
        public Builder setType(int type) {
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        /** The stand-in keeps no package name. */
        public Builder setAppPackageName(String appPackageName) {
            return this;
        }

        public DataSource build() {
            // Builds even with no data type set, where Google Play services' builder throws
            // IllegalStateException; asking such a source's type for its name then throws
            // NullPointerException.
            return new DataSource(this);
        }
    }
}
