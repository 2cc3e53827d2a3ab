/*
 * A list of items that also carries catalogue metadata: id, name, synopsis, poster, adult flag and
 * one of the type codes below. Every List method forwards to an internal ArrayList. On top of that
 * the class adds a display name, paging fields total and offset, and limitToRange, which narrows
 * the list in place. Equality depends only on id, never on the items, so two arrays with the same
 * id but different contents are equal.
 */
package ch.brironex.tv.data.traxis.model;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class MediaArray<T> implements List<T> {
    /**
     * Values for the type field. ChannelList, for example, always uses CHANNEL_LIST.
     */
    public static final int NONE = 0;
    public static final int RANKING = 1;
    public static final int ALL = 2;
    public static final int RECOMMENDED = 3;
    public static final int RECOMMENDED_PERSONAL = 4;
    public static final int CHANNEL_LIST = 5;
    public static final int WATCH_LIST = 6;
    public static final int PURCHASED = 7;
    public static final int LAST_CHANCE = 8;
    public static final int NEW = 9;

    public final String id;
    public final String name;
    public final String synopsis;
    public final String posterUrl;
    public final boolean adult;
    public final int type;
    /**
     * displayName starts out equal to name and can be changed through setDisplayName, while name
     * stays fixed.
     */
    public String displayName;
    /**
     * total and offset are only set by callers. Adding or removing items never updates them, so
     * total can differ from size().
     */
    public int total = 0;
    public int offset = 0;

    /**
     * This field is not final because limitToRange replaces it with a view of itself.
     */
    private List<T> mCollection = new ArrayList<>();

    public MediaArray(String id, String name, String synopsis, String posterUrl, boolean adult, int type) {
        this.id = id;
        this.name = name;
        this.displayName = name;
        this.synopsis = synopsis;
        this.posterUrl = posterUrl;
        this.adult = adult;
        this.type = type;
    }

    public MediaArray(String id, String name, int type) {
        // This passes a null poster to the four-argument constructor, which in turn sets synopsis
        // to null and adult to false.
        this(id, name, null, type);
    }

    public MediaArray(String id, String name, String posterUrl, int type) {
        this(id, name, null, posterUrl, false, type);
    }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public boolean hasPosterImage() {
        // Only null counts as having no poster; an empty string still returns true.
        return posterUrl != null;
    }

    public int getTotal() { return total; }

    @Override
    public boolean add(T object) { return mCollection.add(object); }

    @Override
    public void add(int location, T object) { mCollection.add(location, object); }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return mCollection.addAll(collection);
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> collection) {
        return mCollection.addAll(location, collection);
    }

    @Override
    public void clear() {
        mCollection.clear();
    }

    @Override
    public boolean contains(Object object) {
        return mCollection.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return mCollection.containsAll(collection);
    }

    @Override
    public T get(int location) {
        return mCollection.get(location);
    }

    @Override
    public int indexOf(Object object) { return mCollection.indexOf(object); }

    @Override
    public boolean isEmpty() {
        return mCollection == null || mCollection.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return mCollection.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return mCollection.lastIndexOf(object);
    }

    @Override
    public ListIterator<T> listIterator() {
        return mCollection.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int location) {
        return mCollection.listIterator(location);
    }

    @Override
    public T remove(int location) {
        return mCollection.remove(location);
    }

    @Override
    public boolean remove(Object object) {
        return mCollection.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return mCollection.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return mCollection.retainAll(collection);
    }

    @Override
    public T set(int location, T object) {
        return mCollection.set(location, object);
    }

    @Override
    public int size() {
        return mCollection != null ? mCollection.size() : 0;
    }

    @Override
    public List<T> subList(int start, int end) {
        // The returned list is a view backed by the internal list, so changes made through it also
        // change this array.
        return mCollection.subList(start, end);
    }

    /**
     * Replaces the internal list with a subList view of it, so the bounds must satisfy 0 <= start
     * <= end <= size, or IndexOutOfBoundsException is thrown. For example, with 10 items,
     * limitToRange(2, 5) keeps the items at positions 2, 3 and 4, so size() becomes 3 and total
     * stays unchanged. Calling it again narrows the current view, not the original list.
     */
    public void limitToRange(int start, int end) {
        mCollection = mCollection.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return mCollection.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        return mCollection.toArray(array);
    }

    @Override
    public boolean equals(Object obj) {
        // A null id never matches, and hashCode then returns 0, which keeps equals and hashCode
        // consistent.
        return obj instanceof MediaArray && id != null && id.equals(((MediaArray) obj).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints total next to the actual size, so a partial page shows up in logs.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("type", type)
                .add("total", total)
                .add("size", size())
                .toString();
    }
}
