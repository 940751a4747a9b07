/*
 * Typed key carrying an Integer value, identified by a resource id string.
 */
package o;

public class TestId extends TypedKey<Integer> {
    public TestId(String resourceId) {
        super(resourceId);
    }
}
