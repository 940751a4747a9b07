// Stand-in for Google Fit (not served): its clients over the points this device's sensors recorded.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Fitness {
    private static final List<DataPoint> RECORDED = new CopyOnWriteArrayList<>();

    private Fitness() {
    }

    /**
     * Ignores the context and account and returns a new client on every call. Google Fit's clients
     * are bound to the given account.
     */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    /** A point the device's sensors (or the user, on stream "user_input") recorded. */
    public static void record(DataPoint point) {
        // Google Fit has no such method. Here the points stay in one static list for the whole
        // process.
        RECORDED.add(point);
    }

    static List<DataPoint> recorded() {
        return RECORDED;
    }
}
