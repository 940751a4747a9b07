/*
 * Concrete analytics properties that carry only the shared app fields.
 */
package common;

public class DefaultAnalyticProperty extends AnalyticProperty {
}
