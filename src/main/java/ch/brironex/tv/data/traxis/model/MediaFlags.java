package ch.brironex.tv.data.traxis.model;

/**
 * Bit flags meant to be combined with | and tested with &. Each constant is a separate bit, from
 * 1<<2 up to 1<<24, not declared in bit order.
 */
public final class MediaFlags {
    private MediaFlags() { }

    /**
     * -1 has all bits set, so a test with & against MISSING matches every flag. Check for it
     * before testing single bits.
     */
    public static final int MISSING = -1;
    public static final int NONE = 0;
    public static final int NOT_YET_LOADED = 1 << 2;
    public static final int TECH_3D = 1 << 4;
    public static final int TECH_HD = 1 << 3;
    public static final int TECH_AUDIOSCRIPT = 1 << 7;
    public static final int TECH_DOLBY = 1 << 6;
    public static final int TECH_STEREO = 1 << 5;
    public static final int TECH_16TO9 = 1 << 9;
    public static final int TECH_4TO3 = 1 << 8;
    public static final int TECH_1TO235 = 1 << 10;

    /** Video-On-Demand can be played back right from the network. */
    public static final int VOD = 1 << 14;

    /** Program is repeated on channel at later times. */
    public static final int REPEAT = 1 << 13;

    /** Program is currently airing live on channel. */
    public static final int LIVE = 1 << 12;

    /**
     * Program can be watched on TV.
     *
     * @note N-PVR programs usually aren't available for VOD and need
     * to be recorded first. However, they can still be watched on
     * the TV.
     */
    public static final int TV = 1 << 16;

    /** Program is available for purchase and playback (PPV/SVOD). */
    public static final int AVAILABLE = 1 << 18;

    /** Program has been fully viewed by customer. */
    public static final int VIEWED_COMPLETELY = 1 << 17;

    /** Customer has a reminder to watch program. */
    public static final int ON_REMINDER = 1 << 19;

    /** Customer has added program to wish list. */
    public static final int ON_WISHLIST = 1 << 21;

    /** Program is recorded and available for N-PVR access. */
    public static final int IS_RECORDED = 1 << 20;

    /** Program can be recorded remotely via network N-PVR. */
    public static final int NETWORK_RECORDABLE = 1 << 24;

    /** Program is free, available in SVOD "free of charge". */
    public static final int PRODUCT_FREE = 1 << 22;

    /** Program is part of an SVOD subscription that's already bought. */
    public static final int PRODUCT_SUBSCRIPTION = 1 << 23;

    public static final int PROMOTION = 1 << 11;

    public static final int RECORDING = 1 << 15;
}
