/*
 * Holds the actor and director names of an item and carries them through Android Parcels. Actors
 * are written first, then directors, and they are read back in that order into new ArrayLists.
 * emptyCredits always returns one shared instance, and because equals is not overridden, callers
 * compare against it by reference.
 */
package ch.brironex.tv.data.traxis.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Credits implements Parcelable {
    public final List<String> actors;
    public final List<String> directors;

    public Credits(List<String> actors, List<String> directors) {
        this.actors = actors;
        this.directors = directors;
    }

    public Credits(Parcel in) {
        actors = new ArrayList<>();
        directors = new ArrayList<>();

        // Each readList fills the list created just above, so the two reads must stay in the same
        // order as the two writes.
        in.readList(actors, String.class.getClassLoader());
        in.readList(directors, String.class.getClassLoader());
    }

    /**
     * @return An empty instance that can be checked for equality
     */
    public static Credits emptyCredits() {
        // The same object is returned on every call, and its two lists are mutable ArrayLists, so
        // anything added to them is seen by every caller.
        return EMPTY_CREDITS;
    }

    private static final Credits EMPTY_CREDITS = new Credits(new ArrayList<>(0), new ArrayList<>(0));

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(actors);
        dest.writeList(directors);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) { return new Credits(source); }

        @Override
        public Object[] newArray(int size) { return new Credits[size]; }
    };

}
