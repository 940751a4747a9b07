/*
 * Reads step counts from Google Fit history and checks or requests the permissions this needs.
 * getSteps takes the application context and suspends while readSteps runs with a
 * StepCountCallback. readSteps builds an aggregated request for the last signed-in Google account,
 * sums the returned data points with countSteps and reports through the callback, which resumes
 * the coroutine. Reading and subscribing both need a signed-in account first: without one,
 * readSteps reports an error and subscribeToDataType throws.
 */
package o

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

object StepManager : StepCounter {
  @JvmStatic
  fun isRecognitionEnabled(): Boolean = RecognitionSupport.isAvailable()

  @JvmStatic
  fun hasActivityPermission(activity: Activity): Boolean =
    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

  @JvmStatic
  fun requestActivityPermission(activity: Activity) {
    // The result arrives in the activity's permission callback under request code 1004.
    ActivityCompat.requestPermissions(
      activity,
      arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
      1004
    )
  }

  /**
   * Covers step-count and distance deltas; pass the same options to hasPermissions and
   * requestPermissions.
   */
  @JvmStatic
  fun fitnessOptions(): FitnessOptions =
    FitnessOptions.builder()
      .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
      .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
      .build()

  @JvmStatic
  fun hasPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean =
    GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)

  @JvmStatic
  fun requestPermissions(activity: Activity, fitnessOptions: FitnessOptions) =
    GoogleSignIn.requestPermissions(
      activity,
      1003,
      GoogleSignIn.getLastSignedInAccount(activity),
      fitnessOptions
    )

  @JvmStatic
  fun subscribeToDataType(activity: Activity, dataType: DataType) {
    // The non-null assertion throws if nobody is signed in, and the outcome of the subscription is
    // only logged, not returned.
    val signInAccount = GoogleSignIn.getLastSignedInAccount(activity)!!
    Fitness.getRecordingClient(activity, signInAccount)
      .subscribe(dataType)
      .addOnCompleteListener { task ->
        if (task.isSuccessful) {
          AppLogger.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
        } else {
          val ex = task.exception
          val msg = "StepManager - There was a problem subscribing to data type ${dataType.name}: $ex"
          AppLogger.error(msg)
        }
      }
  }

  fun readSteps(context: Context, startTime: Long, endTime: Long, callback: StepCounter.Callback) {
    val signInAccount = GoogleSignIn.getLastSignedInAccount(context)
    if (signInAccount != null) {
      val dataReadRequest = buildReadRequest(startTime, endTime)
      Fitness.getHistoryClient(context, signInAccount)
        .readData(dataReadRequest)
        .addOnSuccessListener { dataReadResponse ->
          var steps = 0
          // Aggregated responses carry buckets, so the top-level data sets are used only when
          // there are none. If both are empty, 0 steps are reported.
          if (dataReadResponse.buckets.size > 0) {
            for (bucket in dataReadResponse.buckets) {
              for (dataSet in bucket.dataSets) {
                // countSteps returns the running total plus this set's points, so steps
                // accumulates across every bucket.
                steps = countSteps(dataSet.dataPoints, steps)
              }
            }
          } else if (dataReadResponse.dataSets.size > 0) {
            for (dataSet in dataReadResponse.dataSets) {
              steps = countSteps(dataSet.dataPoints, steps)
            }
          }
          callback.onValueReady(steps)
        }
        .addOnFailureListener { e -> callback.onValueError(e.message) }
    } else {
      // The callback fires before the log line, and no request is made.
      callback.onValueError("GoogleSignInAccount is Null")
      val msg = "StepManager - GoogleSignIn is Null, did u call StepManager.init()?"
      AppLogger.error(msg)
    }
  }

  @JvmStatic
  suspend fun getSteps(startTime: Long, endTime: Long): Map<String, Any> {
    val context = AppContextHolder.context()
    // Suspends until StepCountCallback resumes it, then returns the from/to/steps map or throws
    // the reported error.
    return suspendCoroutine { cont ->
      readSteps(context, startTime, endTime, StepCountCallback(cont, startTime, endTime))
    }
  }

  private fun buildReadRequest(startTime: Long, endTime: Long): DataReadRequest {
    val builder = DataReadRequest.Builder()
    val dataSource = DataSource.Builder()
      .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
      .setType(DataSource.TYPE_DERIVED)
      .setStreamName("estimated_steps")
      .setAppPackageName("com.google.android.gms")
      .build()
    // Points are aggregated into one-minute buckets, and the time range treats startTime and
    // endTime as seconds, not milliseconds.
    return builder.aggregate(dataSource, DataType.AGGREGATE_STEP_COUNT_DELTA)
      .bucketByTime(1, TimeUnit.MINUTES)
      .setTimeRange(startTime, endTime, TimeUnit.SECONDS)
      .build()
  }

  // Adds the values of all points to steps, leaving out manually entered ones
  private fun countSteps(dataPoints: List<DataPoint>, steps: Int): Int =
    dataPoints.sumOf { p ->
      if (p.originalDataSource.streamName != "user_input") {
        // Every field of the point is summed. For example, with steps at 100, points of 30 and 20
        // plus a user_input point of 50 give 150.
        p.dataType.fields.sumOf { p.getValue(it).asInt() }
      } else {
        0
      }
    }.toInt() + steps
}
