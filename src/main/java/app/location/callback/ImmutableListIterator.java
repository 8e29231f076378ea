/*
 * Read-only iterator over an ImmutableList in both directions: one cursor sits between elements,
 * next reads at the cursor and then advances, previous steps back and then reads, and add and set
 * always throw. The size is captured at construction, so hasNext compares against that fixed
 * value.
 */
package app.location.callback;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import collect.AbstractImmutableList;

import com.google.android.gms.internal.auth.Preconditions;

public final class ImmutableListIterator extends AbstractImmutableList implements ListIterator {
    public int index;
    public final ImmutableList list;
    public final int size;

    public ImmutableListIterator(ImmutableList immutableList, int i) {
        super(1);
        int size = immutableList.size();
        // The start may equal size, meaning after the last element; for a size of 3, positions 0
        // to 3 are accepted and 4 throws.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(i, "index", size));
        }
        this.size = size;
        this.index = i;
        this.list = immutableList;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            // Example: at index 2 of a 3-element list, next returns element 2 and leaves index 3,
            // so hasNext becomes false.
            this.index = 1 + i;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start, as ListIterator requires.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
