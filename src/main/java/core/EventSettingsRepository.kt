/*
 * EventSettingsRepository is another name for EventRepository, and defaultMapper returns
 * AppDefaults.repository() as that type.
 */
package core

import common.AppDefaults
import common.EventRepository

typealias EventSettingsRepository = EventRepository

fun defaultMapper(): EventSettingsRepository = AppDefaults.repository()
