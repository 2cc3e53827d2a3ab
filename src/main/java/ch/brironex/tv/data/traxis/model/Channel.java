/*
 * Models a TV channel whose identity is its id and which can travel through Android Parcels. The
 * shorter constructors fill missing fields with an empty string and set the buffer duration to
 * Integer.MAX_VALUE. They also mark the channel entitled, except the one that takes an entitlement
 * argument. equals and hashCode look only at id, so two channels with the same id but different
 * names count as the same channel in sets, maps and list lookups.
 */
package ch.brironex.tv.data.traxis.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {
    public static final int LOCATION_RESTRICTIONS_NONE = 0;
    public static final int LOCATION_RESTRICTIONS_IN_COUNTRY = 1;
    public static final int LOCATION_RESTRICTIONS_OUT_OF_COUNTRY = 2;

    public final String id;
    public final String name;
    public final String posterUrl;
    public final String rollingBufferId;
    public final int rollingBufferDuration;
    public final boolean isEntitled;

    private static String STRING_EMPTY = "";

    public Channel(String id, String name, String posterUrl, boolean isEntitled, String rollingBufferId, int rollingBufferDuration) {
        this.id = id;
        this.name = name;
        this.posterUrl = posterUrl;
        this.isEntitled = isEntitled;
        this.rollingBufferId = rollingBufferId;
        this.rollingBufferDuration = rollingBufferDuration;
    }

    public Channel(String id) {
        this.id = id;
        this.name = STRING_EMPTY;
        this.posterUrl = STRING_EMPTY;
        this.isEntitled = true;
        this.rollingBufferId = STRING_EMPTY;
        // With no rolling buffer given, the duration is set to the largest int value.
        this.rollingBufferDuration = Integer.MAX_VALUE;
    }

    public Channel(String id, String posterUrl, boolean isEntitled) {
        this.id = id;
        this.name = STRING_EMPTY;
        this.posterUrl = posterUrl;
        this.isEntitled = isEntitled;
        this.rollingBufferId = STRING_EMPTY;
        this.rollingBufferDuration = Integer.MAX_VALUE;
    }

    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
        this.posterUrl = STRING_EMPTY;
        this.isEntitled = true;
        this.rollingBufferId = STRING_EMPTY;
        this.rollingBufferDuration = Integer.MAX_VALUE;
    }

    @Override
    public boolean equals(Object obj) {
        // A channel with a null id equals no channel, not even itself.
        if (obj instanceof Channel && id != null) {
            return id.equals(((Channel) obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Returns the name, which is an empty string for channels built through the id-only or
        // id-plus-poster constructors.
        return name;
    }

    public Channel(Parcel in) {
        id = in.readString();
        name = in.readString();
        posterUrl = in.readString();
        // The entitlement flag is read as one byte, and only the byte 1 gives true.
        isEntitled = in.readByte() == 1;
        rollingBufferId = in.readString();
        rollingBufferDuration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: id, name, poster,
        // entitlement byte, buffer id, duration. A new field must be added at the same position in
        // both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(posterUrl);
        dest.writeByte((byte) (isEntitled ? 1 : 0));
        dest.writeString(rollingBufferId);
        dest.writeInt(rollingBufferDuration);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) { return new Channel(source); }

        @Override
        public Object[] newArray(int size) { return new Channel[size]; }
    };
}
