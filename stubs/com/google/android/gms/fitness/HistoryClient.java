// Stand-in for Google Fit's history client (Google Fit is not served): reads the points the device recorded.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HistoryClient {
    HistoryClient() {
    }

    /** The request's points of its data type, one bucket a time slice when it is bucketed by time. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.NANOSECONDS);
        long end = request.getEndTime(TimeUnit.NANOSECONDS);
        long step = request.getBucketDuration(TimeUnit.NANOSECONDS);
        String type = request.getAggregatedDataSource().getDataType().getName();
        if (step <= 0) {
            DataSet all = new DataSet(points(type, start, end));
            return Tasks.forResult(new DataReadResponse(Collections.emptyList(), Collections.singletonList(all)));
        }
        List<Bucket> buckets = new ArrayList<>();
        for (long from = start; from < end; from += step) {
            // Each bucket holds the raw points of its slice, where Google Fit's aggregate read
            // sums each bucket into one point; start 0, end 25 and step 10 give the slices 0–10,
            // 10–20 and 20–25.
            buckets.add(new Bucket(Collections.singletonList(new DataSet(points(type, from, Math.min(from + step, end))))));
        }
        return Tasks.forResult(new DataReadResponse(buckets, Collections.emptyList()));
    }

    private static List<DataPoint> points(String type, long from, long to) {
        List<DataPoint> found = new ArrayList<>();
        for (DataPoint point : Fitness.recorded()) {
            long time = point.getTimestamp(TimeUnit.NANOSECONDS);
            if (point.getDataType().getName().equals(type) && time >= from && time < to) {
                found.add(point);
            }
        }
        return found;
    }
}
