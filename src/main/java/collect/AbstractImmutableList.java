package collect;

import java.util.Iterator;

/**
 * Base of the iterators of the immutable lists: nothing can be removed through them.
 */
public abstract class AbstractImmutableList implements Iterator {
    public final int kind;

    public AbstractImmutableList(int kind) {
        this.kind = kind;
    }

    /**
     * Final, so no subclass iterator can change a list by removing from it.
     */
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
