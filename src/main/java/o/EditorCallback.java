/*
 * Base callback whose two abstract members supply a config and build a strategy; the other hooks
 * default to no-ops or false.
 */
package o;

public abstract class EditorCallback {
    public abstract Config getConfig();
    
    public abstract Strategy createStrategy(final StrategyInput input);
    
    public boolean canRetry() {
        return false;
    }
    
    public void onClear() {
    }
    
    /**
     * Rejects every config unless overridden.
     */
    public boolean accepts(final Config config) {
        return false;
    }
    
    public boolean isEnabled() {
        return false;
    }
    
    public void onText(final TextPayload payload) {
    }
    
    public void onText(final CharSequence charSequence) {
    }
}
