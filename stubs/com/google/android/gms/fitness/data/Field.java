// Stand-in for Google Fit's data field (Google Fit is not served): the key of a data point's value.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field();
    public static final Field FIELD_DISTANCE = new Field();

    private Field() {
    }
}
