package ch.brironex.tv.data.traxis.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

/**
 * Group specific soft link type.
 */
public class SoftLink {
    public final String id;
    public final String idType;
    public final String qualifier;
    public final String resourceType;

    /**
     * Leaves qualifier and resourceType null.
     */
    public SoftLink(String id, String idType) {
        this(id, idType, null, null);
    }

    /**
     * Default constructor.
     *
     * @param id id
     * @param idType id type
     * @param qualifier qualifier
     * @param resourceType resource type
     */
    public SoftLink(String id, String idType, String qualifier, String resourceType) {
        this.id = id;
        this.idType = idType;
        this.qualifier = qualifier;
        this.resourceType = resourceType;
    }

    /**
     * A null qualifier or resourceType prints as an empty string, but a null id or idType prints
     * as "null". resourceType appears under the key "type".
     */
    @Override public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("idType", idType)
                .add("qualifier", Strings.nullToEmpty(qualifier))
                .add("type", Strings.nullToEmpty(resourceType))
                .toString();
    }
}
