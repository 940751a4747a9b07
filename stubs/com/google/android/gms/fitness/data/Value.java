// Stand-in for Google Fit's field value (Google Fit is not served).
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }
}
