/*
 * Integer codes for kinds of media entries, plus a mapping from editorial type strings to those
 * codes.
 */
package ch.brironex.tv.data.traxis.model;

public final class MediaType {
    private MediaType() { }

    public static final int NONE = 0;
    public static final int EVENT = 1;
    public static final int TITLE = 2;
    public static final int HEADER = 20;
    public static final int PROMOTION = 30;
    public static final int TRAILER = 31;
    public static final int LINK_WATCHLIST = 52;
    public static final int LINK_MY_SPORTS = 53;
    public static final int LINK_MY_CLUB = 54;
    public static final int LINK_TOP_100 = 51;
    public static final int LINK_TV_GUIDE = 50;

    /**
     * The match is exact and case-sensitive: "Promo" gives PROMOTION (30), "MovieTip" gives TITLE
     * (2) and "Trailers" gives TRAILER (31). Null or any other string gives 0, the same value as
     * NONE.
     */
    public static int fromEditorialType(String editorialType) {
        if ("Promo".equals(editorialType))
            return PROMOTION;
        if ("MovieTip".equals(editorialType))
            return TITLE;
        if ("Trailers".equals(editorialType))
            return TRAILER;
        return 0;
    }
}
