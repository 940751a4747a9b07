/*
 * Metric type with no members beyond those of MetricBase.
 */
package o;

class TimeSpent extends MetricBase {}
