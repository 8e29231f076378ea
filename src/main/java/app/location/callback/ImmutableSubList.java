/*
 * Window of length elements starting at offset in a parent ImmutableList, sharing the parent's
 * backing array; indices are checked against the window and then shifted by offset into the
 * parent.
 */
package app.location.callback;

import com.google.android.gms.internal.auth.Preconditions;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList parent;

    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override // app.location.callback.ImmutableList
    public final Object[] getBackingArray() {
        return this.parent.getBackingArray();
    }

    @Override // app.location.callback.ImmutableList
    public final int getStartIndex() {
        return this.parent.getStartIndex() + this.offset;
    }

    @Override // app.location.callback.ImmutableList
    public final int getEndIndex() {
        // Example: a parent starting at 2 with offset 3 and length 4 gives backing bounds 5 to 9.
        return this.parent.getStartIndex() + this.offset + this.length;
    }

    @Override // app.location.callback.ImmutableList
    public final boolean isPartialView() {
        return true;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Checked against length, not the parent's size, so an index past the window fails even
        // when the parent has more elements.
        Preconditions.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override // app.location.callback.ImmutableList
    public final ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Sublists are cut from the parent with shifted bounds, so views don't stack; with offset
        // 3, subList(1, 2) asks the parent for 4 to 5.
        return this.parent.subList(i + i3, i2 + i3);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
