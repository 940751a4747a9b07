/*
 * The key only enters the null check: ("day", "Mon") gives "Mon", while (null, "Mon") gives "".
 */
package shared;

/**
 * The group of a decorated list's row: its value under the nav doc's index key, or "" when the row
 * has none.
 */
public final class GroupKeyResolver {
    private GroupKeyResolver() {
    }

    public static String buildKey(String indexKey, String indexValue) {
        return indexKey == null || indexValue == null ? "" : indexValue;
    }
}
