/*
 * An AnalyticProperty with no members of its own, so it differs from its base only by type.
 */
package common;

public class TimedProperty extends AnalyticProperty {
}
