/*
 * Immutable list over the first length slots of an object array, always starting at index zero and
 * reported as a full view; the base list type reads the shared array and bounds through
 * getBackingArray, getStartIndex and getEndIndex.
 */
package app.location.callback;

import java.util.Objects;

import com.google.android.gms.internal.auth.Preconditions;

public final class ArrayBackedList extends ImmutableList {
    /**
     * Shared empty instance with length 0, so every get on it fails the index check.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public ArrayBackedList(int length, Object[] array) {
        this.array = array;
        this.length = length;
    }

    @Override // app.location.callback.ImmutableList
    public final Object[] getBackingArray() {
        return this.array;
    }

    @Override // app.location.callback.ImmutableList
    public final int getStartIndex() {
        return 0;
    }

    @Override // app.location.callback.ImmutableList
    public final int getEndIndex() {
        return this.length;
    }

    @Override // app.location.callback.ImmutableList
    public final boolean isPartialView() {
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.array[i];
        // A null slot within range throws a NullPointerException here instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // app.location.callback.ImmutableList
    public final int copyIntoArray(Object[] objArr) {
        int i = this.length;
        // Copies only the first length slots into the start of the target, which must have at
        // least that many; the count is returned.
        System.arraycopy(this.array, 0, objArr, 0, i);
        return i;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
