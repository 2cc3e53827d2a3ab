/*
 * A team with an optional id, a name, a logo URL and a short code, which can travel through
 * Android Parcels in the order id, name, logo, code. A team's identity is its code: two teams are
 * equal only when the receiving team has a non-null code equal to the other team's code. A team
 * built without a code therefore equals nothing, including itself. Only the logo URL can be
 * changed after construction.
 */
package ch.brironex.tv.data.traxis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

public class MySportsTeam implements Parcelable {
    private String mId;
    private String mName;
    private String mLogoUrl;
    private String mCode;

    /**
     * The shorter constructors chain to the four-argument one and pass null for the code and id
     * they lack.
     */
    public MySportsTeam(String name, String logoUrl) {
        this(name, logoUrl, null);
    }

    public MySportsTeam(String name, String logoUrl, String code) {
        this(null, name, logoUrl, code);
    }

    public MySportsTeam(String id, String name, String logoUrl, String code) {
        mId = id;
        mName = name;
        mLogoUrl = logoUrl;
        mCode = code;
    }

    public MySportsTeam(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mLogoUrl = in.readString();
        mCode = in.readString();
    }

    public String getId() { return mId; }

    public String getName() { return mName; }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id or code is written as an empty string. After a Parcel round trip the code is
        // therefore non-null, and the team takes part in equality again.
        dest.writeString(Strings.nullToEmpty(mId));
        dest.writeString(mName);
        dest.writeString(mLogoUrl);
        dest.writeString(Strings.nullToEmpty(mCode));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MySportsTeam && getCode() != null) {
            return getCode().equals(((MySportsTeam) obj).getCode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null code, which is consistent with equals, since such a team never
        // equals another.
        return getCode() != null ? getCode().hashCode() : 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) { return new MySportsTeam(source); }

        @Override
        public Object[] newArray(int size) { return new MySportsTeam[size]; }
    };
}
