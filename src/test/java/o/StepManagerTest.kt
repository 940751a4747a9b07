/*
 * Checks the step readers against points stored through Fitness.record. readSteps sums step deltas
 * in a time range and reports through a callback, while getSteps fails when no account is set.
 * record builds a raw STEP_COUNT_DELTA point on a named stream, with its timestamp in seconds.
 */
package o

import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StepManagerTest {
    private fun record(stream: String, steps: Int, atSeconds: Long) {
        val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName(stream).build()
        Fitness.record(DataPoint.builder(source).setField(Field.FIELD_STEPS, steps)
            .setTimestamp(atSeconds, TimeUnit.SECONDS).build())
    }

    @Test
    fun stepsOfTheRangeLeaveOutManuallyEnteredOnes() {
        val context = RuntimeEnvironment.getApplication()
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.createDefault())
        record("pedometer", 40, 3610)
        record("pedometer", 25, 7199)
        record("user_input", 1000, 3650)
        record("pedometer", 99, 7200)

        var steps: Int? = null
        StepManager.readSteps(context, 3600, 7200, object : StepCounter.Callback {
            override fun onValueReady(result: Int) {
                steps = result
            }

            override fun onValueError(errorMessage: String?) = fail(errorMessage)
        })
        // Runs the main looper's queued work so the callback can set steps before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // 40 at 3610 plus 25 at 7199 gives 65. The 1000 on user_input is left out although it lies
        // inside the range. The 99 at exactly 7200 falls outside, so the end is exclusive.
        assertEquals(65, steps)
    }

    @Test
    fun stepsWithoutSignedInAccountFailWithTheHint() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd()
        // getSteps suspends, so it runs under runBlocking, and runCatching keeps the thrown error
        // for its message.
        val error = runCatching { runBlocking { StepManager.getSteps(0, 60) } }.exceptionOrNull()

        assertEquals("GoogleSignInAccount is Null", error?.message)
    }
}
