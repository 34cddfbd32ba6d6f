/*
 * Compares two references, treating two nulls as equal.
 */
package unnamed;

/**
 * Null-safe comparison.
 */
public class Checks {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
