/*
 * An ordered list of channels tied to a profile, with personal and editable flags. It is a
 * MediaArray of type CHANNEL_LIST with no poster and a required id.
 */
package ch.brironex.tv.data.traxis.model;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collection;

public class ChannelList extends MediaArray<Channel> implements Serializable {

    public final String profileId;
    public final Boolean isPersonal;
    public final Boolean isEditable;

    public ChannelList(String id, String profileId, String name, Collection<? extends Channel> channels, Boolean isPersonal, Boolean isEditable) {
        super(id, name, null, MediaArray.CHANNEL_LIST);
        // This check runs after the base constructor, so a null id throws NullPointerException
        // with this message before any channel is copied in.
        Preconditions.checkNotNull(id, "Channel List ID must be set");

        addAll(channels);
        this.profileId = profileId;
        this.isPersonal = isPersonal;
        this.isEditable = isEditable;
    }

    @Override
    public String toString() {
        return name;
    }
}
