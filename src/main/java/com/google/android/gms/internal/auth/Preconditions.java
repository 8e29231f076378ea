package com.google.android.gms.internal.auth;

/**
 * Index checks of the immutable lists; each throws IndexOutOfBoundsException.
 */
public final class Preconditions {
    /** The index of an element of a list of the given size. */
    public static void checkElementIndex(int index, int size) {
        // Valid indexes run from 0 to size minus 1; with size 5, index 5 fails.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0 ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
    }

    /** The range start to end, end exclusive, in a list of the given size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // Position indexes run from 0 to size inclusive, so subList(5, 5) on size 5 is a valid
        // empty range.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(start, "start index", size));
        }
        if (end < start || end > size) {
            // An end inside 0..size but below the start gets the ordering message, as with start 3
            // and end 2.
            throw new IndexOutOfBoundsException(end < 0 || end > size ? badPositionIndex(end, "end index", size)
                    : "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }

    /** The message for a position index outside 0..size. */
    public static String badPositionIndex(int index, String name, int size) {
        if (index < 0) {
            return name + " (" + index + ") must not be negative";
        }
        return name + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
