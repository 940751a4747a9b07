package o;

/**
 * Adds no members and takes FeatureFileOrchestrator's contract unchanged.
 */
public interface SqlCipherFactory extends FeatureFileOrchestrator {
}
