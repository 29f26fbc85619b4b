/*
 * Holds the purchase form's limits and price groups as they stand when the object is built: the
 * class has only getters, so values come from the full constructor or keep their defaults. The
 * no-argument constructor leaves every number at zero. User bounds are int, while volume bounds
 * and the wallet balance are long.
 */
package premium;

import java.util.ArrayList;
import java.util.List;

/**
 * The bounds and steps of the purchase form (user count and volume, each also for unlimited
 * plans), the user's wallet balance and the price groups, as the server sends them.
 */
public class PremiumPurchaseEntity {
    private int minUsers;
    private int maxUsers;
    private int userStep;
    private long minVolume;
    private long maxVolume;
    private long volumeStep;
    /**
     * Starts as an empty list, so a default-built object returns an empty list and not null; the
     * full constructor replaces it with whatever list it is given, null included.
     */
    private List<PurchaseGroup> groups = new ArrayList<>();
    private long walletBalance;
    /**
     * The Unlimited bounds are kept apart from the ordinary ones, and no step field exists for
     * them; only userStep and volumeStep are held.
     */
    private int minUsersUnlimited;
    private int maxUsersUnlimited;
    private long minVolumeUnlimited;
    private long maxVolumeUnlimited;

    public PremiumPurchaseEntity() {
    }

    public PremiumPurchaseEntity(int minUsers, int maxUsers, int userStep, long minVolume, long maxVolume,
                                 long volumeStep, List<PurchaseGroup> groups, long walletBalance,
                                 int minUsersUnlimited, int maxUsersUnlimited,
                                 long minVolumeUnlimited, long maxVolumeUnlimited) {
        this.minUsers = minUsers;
        this.maxUsers = maxUsers;
        this.userStep = userStep;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
        this.volumeStep = volumeStep;
        this.groups = groups;
        this.walletBalance = walletBalance;
        this.minUsersUnlimited = minUsersUnlimited;
        this.maxUsersUnlimited = maxUsersUnlimited;
        this.minVolumeUnlimited = minVolumeUnlimited;
        this.maxVolumeUnlimited = maxVolumeUnlimited;
    }

    public List<PurchaseGroup> getGroups() {
        // Returns the held list itself, so adding or removing through it changes this object's
        // groups.
        return groups;
    }

    public int getMinUsers() {
        return minUsers;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public int getUserStep() {
        return userStep;
    }

    public long getMinVolume() {
        return minVolume;
    }

    public long getMaxVolume() {
        return maxVolume;
    }

    public long getVolumeStep() {
        return volumeStep;
    }

    public long getWalletBalance() {
        return walletBalance;
    }

    public int getMinUsersUnlimited() {
        return minUsersUnlimited;
    }

    public int getMaxUsersUnlimited() {
        return maxUsersUnlimited;
    }

    public long getMinVolumeUnlimited() {
        return minVolumeUnlimited;
    }

    public long getMaxVolumeUnlimited() {
        return maxVolumeUnlimited;
    }
}
