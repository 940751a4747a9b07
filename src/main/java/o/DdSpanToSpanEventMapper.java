/*
 * Single-method mapper turning a resolveMetrics value into a resolveMeta.
 */
package o;

public interface DdSpanToSpanEventMapper {
    resolveMeta map(resolveMetrics source);
}
