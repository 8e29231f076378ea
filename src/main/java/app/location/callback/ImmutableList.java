package app.location.callback;

import java.util.AbstractList;

import com.google.android.gms.internal.auth.Preconditions;

/**
 * A list that can't be changed, over the range getStartIndex to getEndIndex of a backing array.
 */
public abstract class ImmutableList extends AbstractList {

    public abstract Object[] getBackingArray();

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    /** True when the list is a view of a part of another list. */
    public abstract boolean isPartialView();

    /** Copies the elements to the start of the array and returns how many there are. */
    public int copyIntoArray(Object[] objArr) {
        // Copies only the visible range into slots from 0, so with start 2 and end 4 two elements
        // fill slots 0 and 1.
        int start = getStartIndex();
        int length = getEndIndex() - start;
        System.arraycopy(getBackingArray(), start, objArr, 0, length);
        return length;
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        // Checked against this list's size, not the backing array's, so a sublist never reaches
        // past its parent's range.
        Preconditions.checkPositionIndexes(i, i2, size());
        // The sublist keeps an offset and a length: subList(1, 3) gives offset 1 and length 2.
        return new ImmutableSubList(this, i, i2 - i);
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        return new ImmutableListIterator(this, i);
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List, java.util.Collection
    public final ImmutableListIterator iterator() {
        return listIterator();
    }
}
