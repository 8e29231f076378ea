/*
 * Tests ArrayBackedList and its sub-lists: sizes, offsets of nested sub-lists, copying out, index
 * checks, and a read-only list iterator that moves both ways.
 */
package app.location.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ListIterator;

import org.junit.Test;

public class ImmutableListTest {
    /**
     * The size is 5 over a six-slot array, so "unused" at index 5 must stay out of reach.
     */
    private final ArrayBackedList list = new ArrayBackedList(5, new Object[] {"a", "b", "c", "d", "e", "unused"});

    @Test
    public void getSizeAndSubListOfSubList() {
        assertEquals(5, list.size());
        assertEquals("e", list.get(4));
        // subList(1, 5) covers b to e. Its subList(1, 3) covers outer indexes 2 and 3, which are c
        // and d, so the offsets add up.
        ImmutableList inner = list.subList(1, 5).subList(1, 3);
        assertEquals(2, inner.size());
        assertEquals("c", inner.get(0));
        assertEquals("d", inner.get(1));
        Object[] copy = new Object[2];
        // The elements go to the start of the target, and the count comes back.
        assertEquals(2, inner.copyIntoArray(copy));
        assertEquals("d", copy[1]);
    }

    @Test
    public void outOfRangeIndexesThrow() {
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        // subList(1, 4) has size 3, so index 3 is rejected even though the backing array has a
        // slot there.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(1, 4).get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(3, 2));
        // Checked against the sub-list's own size of 2, not the parent's.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(1, 3).subList(0, 3));
        // listIterator accepts 0 up to the size, so 6 is past 5.
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(6));
    }

    @Test
    public void iteratorGoesBothWaysAndChangesNothing() {
        ListIterator it = list.subList(1, 3).listIterator();
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertEquals("c", it.previous());
        assertEquals("b", it.previous());
        // Back before the first element, previousIndex is -1.
        assertEquals(-1, it.previousIndex());
        assertThrows(UnsupportedOperationException.class, () -> it.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
