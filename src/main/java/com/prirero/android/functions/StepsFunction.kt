/*
 * Reads step counts for one or several time ranges and hands the results to an app script through
 * AppRuntime's script executor. execute first asks for any missing activity or fitness permission,
 * then handles the parameters without waiting on that request. A "list" parameter takes
 * precedence: its ranges are queried concurrently and reported in one batch; otherwise a single
 * from/to/callback triple is read and reported on its own.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import o.AppLogger
import o.AppContextHolder as AppContextProvider
import o.ServiceLocator as AppRuntime
import o.StepManager as FitAvailable
import o.StepCounter

class StepsFunction(
    private val scope: CoroutineScope = AppRuntime.applicationScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrireRoFunction() {

    companion object {
        const val FROM_PARAM: String = "from"
        const val TO_PARAM: String = "to"
        const val CALLBACK_PARAM: String = "callback"
        const val STEPS_PARAM: String = "steps"
        const val LIST_PARAM: String = "list"
    }


    override fun execute(fragment: Fragment) {
        // With no activity, no permission is requested, but the parameters are still processed.
        fragment.activity?.let { activity ->
            if (FitAvailable.isRecognitionEnabled() && !FitAvailable.hasActivityPermission(activity)) {
                FitAvailable.requestActivityPermission(activity)
            } else {
                val fitnessOptions = FitAvailable.fitnessOptions()
                if (!FitAvailable.hasPermissions(activity, fitnessOptions)) {
                    FitAvailable.requestPermissions(activity, fitnessOptions)
                }
            }
        }

        parameters?.let { params ->
            val from = params[FROM_PARAM] as? Int
            val to = params[TO_PARAM] as? Int
            val callback = params[CALLBACK_PARAM] as? String
            val listOfDates = params[LIST_PARAM] as? List<Map<String, Any?>>

            if (listOfDates != null) {

                // supervisorScope keeps one failing getSteps from cancelling the other ranges.
                scope.launch(dispatcher) { supervisorScope {
                    // Example: [{from:1,to:5,callback:"cb"},{from:6}] starts one request, since
                    // the second entry has no "to".
                    val deferredSteps = listOfDates.mapNotNull { dateRange ->
                        val rangeFrom = dateRange[FROM_PARAM] as? Int
                        val rangeTo = dateRange[TO_PARAM] as? Int
                        if (rangeFrom != null && rangeTo != null) {
                            val deferred = async { FitAvailable.getSteps(rangeFrom.toLong(), rangeTo.toLong()) }
                            deferred
                        } else {
                            null
                        }
                    }

                    val listOfSteps = deferredSteps.mapNotNull { defferedSteps ->
                        return@mapNotNull try {
                            // await rethrows a failed range's exception, which is logged; that
                            // range is dropped, so there can be fewer results than ranges.
                            defferedSteps.await()
                        } catch (ex: Exception) {
                            AppLogger.error(ex)
                            null
                        }
                    }
                    // The callback is taken only from the first range; an empty list gives no
                    // callback, and a missing callback becomes an empty string.
                    val callbackFromList = listOfDates.firstOrNull()?.get(CALLBACK_PARAM) as? String

                    reportStepsBatch(callbackFromList.orEmpty(), listOfSteps)
                } }

            } else if (from != null && to != null && callback != null) {
                collectNumberOfSteps(from.toLong(), to.toLong(), callback)
            }

        }
    }

    /**
     * Counts the steps in the given range and reports them to the callback app script.
     */
    private fun collectNumberOfSteps(from: Long, to: Long, callback: String) {
        FitAvailable.readSteps(AppContextProvider.context(), from, to, object : StepCounter.Callback {

            // Only a successful read reaches the script; an error is only logged, and a null
            // message logs nothing.
            override fun onValueReady(steps: Int) {
                reportSteps(steps, from, to, callback)
            }

            override fun onValueError(message: String?) {
                message?.let {
                    AppLogger.error(it)
                }
            }
        })
    }

    private fun reportSteps(numOfSteps: Int, from: Long, to: Long, callback: String) {
        // The callback gets the count together with the range it covers, with bounds as Long.
        val data = mapOf(
            STEPS_PARAM to numOfSteps,
            FROM_PARAM to from,
            TO_PARAM to to
        )
        val appScriptInfo = AppScriptInfo(callback, data)
        AppRuntime.appScriptsExecutor().executeAppScript(appScriptInfo)
    }

    private fun reportStepsBatch(callback: String, listOfStepsData: List<Map<String, Any?>>) {
        val appScriptInfo = AppScriptInfo(callback, null, listOfStepsData)
        // Failures while running the batch script are logged instead of propagating.
        AppRuntime.appScriptsExecutor().executeAppScript(appScriptInfo, null, { throwable ->
            AppLogger.error(throwable)
        })
    }

}
