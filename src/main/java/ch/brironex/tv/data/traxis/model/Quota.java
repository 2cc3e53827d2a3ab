package ch.brironex.tv.data.traxis.model;

import com.google.common.base.MoreObjects;

/**
 * Describes the current nPVR quota configuration.
 */
public class Quota {
    /**
     * Below this share of remaining quota, isLow() reports true.
     */
    public static final double LOW_RATIO = 0.2;

    public final int npvrQuota;
    public final int npvrQuotaRemaining;

    public Quota(int npvrQuota, int npvrQuotaRemaining) {
        this.npvrQuota = npvrQuota;
        this.npvrQuotaRemaining = npvrQuotaRemaining;
    }

    /** Gets the total quota (used + remaining). */
    public int getTotalQuota() {
        return npvrQuota;
    }

    /** Gets the used quota (total - remaining). */
    public int getUsed() {
        return npvrQuota - npvrQuotaRemaining;
    }

    /** Gets the remaining quota. */
    public int getRemaining() {
        return npvrQuotaRemaining;
    }

    /** Determines whether the quota is available, i.e. quota and remaining values were valid. */
    public boolean isAvailable() {
        // Both isLow and isExceeded treat an unavailable quota as low and exceeded. A total of
        // zero also never reaches the division.
        return npvrQuota > 0 && npvrQuotaRemaining >= 0;
    }

    /** Determines whether the quota is low or not relative to the LOW_RATIO constant. */
    public boolean isLow() {
        return isLow(0);
    }

    /** Determines whether the quota minus quotaNeeded is low or not relative to the LOW_RATIO constant. */
    public boolean isLow(double quotaNeeded) {
        if (!isAvailable()) {
            return true;
        }

        double ratio = (npvrQuotaRemaining * 1.0 - quotaNeeded) / npvrQuota;
        return ratio < LOW_RATIO;
    }

    /** Determines whether the quota minus quotaNeeded exceeds the quota. */
    public boolean isExceeded(double quotaNeeded) {
        if (!isAvailable()) {
            return true;
        }

        double ratio = (npvrQuotaRemaining * 1.0 - quotaNeeded) / npvrQuota;
        return ratio < 0;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .addValue(npvrQuotaRemaining + "/" + npvrQuota)
                .toString();
    }
}
