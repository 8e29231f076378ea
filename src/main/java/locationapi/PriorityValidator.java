package locationapi;

public final class PriorityValidator {
    /**
     * Refuses a location priority other than high accuracy (100), balanced (102), low power (104)
     * and passive (105).
     */
    public static void check(int priority) {
        // 101 and 103 fail as well, because the valid values aren't a continuous range.
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " is not a valid priority");
        }
    }
}
