/*
 * Subtypes RenderMetric without adding members, so only its type tells it apart.
 */
package o;

class SlowRendered extends RenderMetric {
}
