/*
 * Argument guards that fail at once: an IllegalArgumentException for a null or empty String, and a
 * NullPointerException with the caller's message for a null reference.
 */
package checks;

public final class Checks {
    public static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
