/*
 * Share-event properties: the nav document fields, with nothing added.
 */
package common;

public class DocumentShareProperty extends BaseProperty {
}
