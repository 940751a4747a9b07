/*
 * Implements ThumbTintModeCallback without adding any members of its own.
 */
package o;

public class ContentReceiver implements ThumbTintModeCallback {}
