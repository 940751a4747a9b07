/*
 * Declares types the monitoring code names: one alias, marker classes and interfaces with no
 * members, and two interfaces with one method each, EventListener and InstanceFactory.
 */
package o

/** The RUM monitor that [MonitorProvider] builds over the span event mapper: the active event monitor. */
typealias SetMonitor = ActiveEventMonitor

/** The RUM SDK's internal feature events and records that its filters and factories name. */
interface ValueGetter

class AnrDetectorInitialization

class VitalMonitorInitialization

class VitalReadersInitialization

class TrackingStrategiesRegistration

class TrackingStrategiesUnregistration

class StopResource

open class ViewEvent

class ThrowableExt

class DefaultResource

class NdkCrashLog

class ReportedError

/** A RUM metric; its kinds ([SlowRendered], [TimeSpent]) add nothing. */
open class RenderMetric

open class MetricBase

/** Receives key/value events. */
interface EventListener {
    /**
     * Both key and value are non-null strings.
     */
    fun onEvent(key: String, value: String)
}

/** The SDK's persistence that a [PersistenceHolder] holds. */
interface Persistence

/** A vital's reading, made by [VitalInfoFactory] through the SDK's instance factory. */
class VitalInfo

interface InstanceFactory {
    /**
     * Returns Any, so callers must cast the instance they asked for.
     */
    fun create(context: FactoryContext, args: FactoryArgs): Any
}

class FactoryContext

class FactoryArgs

/** The tracking consent's listener (extended by [ConsentCallbacks]) and the data migrator it is handed. */
interface ConsentListener

class DataMigrator
