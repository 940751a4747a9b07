/*
 * Decides whether to show an event lock dialog and stores each event's lock code as JSON in one
 * secure preferences file. checkLock reads the event's lock flag and whether a code is stored on
 * the IO dispatcher, then showLock opens the set-code or enter-code dialog.
 */
package app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppLogger
import o.ServiceLocator

/** The stored event lock code: [ChangeLockCodePresenter.LockCode]. */
typealias LockUserData = ChangeLockCodePresenter.LockCode

object EventLockManager {
  /**
   * Repository loads and preference lookups in the suspend checks run on this dispatcher, off the
   * caller's thread.
   */
  private val dispatcher = Dispatchers.IO

  /**
   * Reads the JSON stored under the current event's key and maps it to a lock code; any failure
   * while reading or parsing is logged and yields null.
   */
  fun loadLockData(): LockUserData? = try {
    val preferences =
        ServiceLocator.securePreferences("event_lock_user_data_secure_preferences")
    val event = ServiceLocator.eventRepository().event
    val lockDataPreferenceKey = event.eventKey()
    val lockData = preferences.getString(lockDataPreferenceKey, "")
    ObjectMapperFactory.getObjectMapper().readValue(lockData, LockUserData::class.java)
  } catch (ex: Exception) {
    AppLogger.error(ex)
    null
  }

  @JvmStatic
  fun checkLock(fragmentManager: FragmentManager) {
    // The two suspend checks run in order: a stored code leads to the enter-code dialog, and no
    // stored code leads to the set-code dialog.
    ServiceLocator.applicationScope.launch {
      if (!isLockEnabled()) {
        return@launch
      }
      if (hasStoredLockData()) {
        showLock(LockCommand.SHOW_LOCK, fragmentManager)
      } else {
        showLock(LockCommand.SHOW_SET_LOCK, fragmentManager)
      }
    }
  }

  fun showLock(
    lockCommand: LockCommand,
    fragmentManager: FragmentManager
  ) {
    // Checks again against the in-memory event and shows nothing if the event is uninitialised,
    // has no lock properties, has the lock off, or LockSuppression reports active.
    if (ServiceLocator.eventRepository().isEventInitialized()) {
      val event = ServiceLocator.eventRepository().event
      val lockProperties = event.eventLockProperties
      if (lockProperties != null && lockProperties.isLockEnabled && !LockSuppression.getInstance().isActive()) {
        when (lockCommand) {
          LockCommand.SHOW_SET_LOCK -> {
            val eventLockFragment = SetLockFragment.newInstance()
            showFragment(fragmentManager, eventLockFragment)
          }
          LockCommand.SHOW_LOCK -> {
            val eventLockFragment = ShowLockFragment.newInstance()
            showFragment(fragmentManager, eventLockFragment)
          }
          else -> AppLogger.error("Lock command unknown!")
        }
      }
    }
  }

  private fun showFragment(
    fragmentManager: FragmentManager,
    eventLockFragment: DialogFragment
  ) {
    // The shared tag stops a second lock dialog from being stacked while one is already attached.
    val existingFragment = fragmentManager.findFragmentByTag("event_lock_fragment")
    if (existingFragment == null) {
      ActivityUpdater.update(eventLockFragment.activity)
      eventLockFragment.show(fragmentManager, "event_lock_fragment")
    }
  }

  fun saveLockData(data: LockUserData?): Boolean {
    try {
      val preferences =
          ServiceLocator.securePreferences("event_lock_user_data_secure_preferences")
      val lockData = ObjectMapperFactory.getObjectMapper().writeValueAsString(data)
      // apply() writes in the background, so true means the value was handed to the editor, not
      // that it has reached storage.
      preferences.edit()
          .putString(ServiceLocator.eventRepository().event.eventKey(), lockData)
          .apply()
    } catch (ex: Exception) {
      AppLogger.error(ex)
      return false
    }

    return true
  }

  /**
   * Joins eid and pid with no separator; saving, loading and the presence check must all build the
   * key this same way.
   */
  private fun PrireRoEvent.eventKey(): String = eid + pid

  @JvmStatic
  fun userKey(event: PrireRoEvent): String = event.eventKey()

  @JvmStatic
  fun getInstance(): EventLockManager = this

  suspend fun isLockEnabled(): Boolean {
    return withContext(dispatcher) {
      val event = ServiceLocator.eventRepository().loadEvent()
      // A missing event or missing lock properties counts as the lock being disabled.
      var isLockEnabled = false
      if (event != null) {
        val lockProperties = event.eventLockProperties
        if (lockProperties != null) {
          isLockEnabled = lockProperties.isLockEnabled
        }
      }
      isLockEnabled
    }
  }

  suspend fun hasStoredLockData(): Boolean = withContext(dispatcher) {
    val event = ServiceLocator.eventRepository().loadEvent()
    var eventStored = false
    if (event != null) {
      val preferences =
          ServiceLocator.securePreferences("event_lock_user_data_secure_preferences")
      // Only tests that some value exists under the key, not that it parses; the key comes from
      // the repository's current event, not from the loaded one.
      eventStored = preferences.contains(ServiceLocator.eventRepository().event.eventKeyOf())
    }
    eventStored
  }

  private fun PrireRoEvent.eventKeyOf(): String = this.eid + this.pid
}
