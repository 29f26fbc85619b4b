/*
 * Mutable bean filled through setters; the getters getMasrafi, getMandeh and getDrawable hand back
 * usedLabel, remainingLabel and icon under other names. total is stored on its own and is not
 * derived here from used and remaining.
 */
package app.settings;

import android.graphics.drawable.Drawable;

/**
 * A usage row of the project settings screen: how much of a quota is used and how much remains,
 * with their labels and an icon for the used share.
 */
public class ProjectSettingItem {

    private String title;
    private long used;
    private long remaining;
    private long total;
    private String usedLabel;
    private String remainingLabel;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getRemaining() {
        return remaining;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUsedLabel(String usedLabel) {
        this.usedLabel = usedLabel;
    }

    public void setRemainingLabel(String remainingLabel) {
        this.remainingLabel = remainingLabel;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getMasrafi() {
        return usedLabel;
    }

    public String getMandeh() {
        return remainingLabel;
    }

    public Drawable getDrawable() {
        return icon;
    }

    /**
     * Both weights are the raw long counts widened to float, so used 30 and remaining 70 give 30f
     * and 70f. Above 16,777,216 a float cannot hold every whole number, so large counts are
     * rounded; for example 16,777,217 becomes 16,777,216f.
     */
    public float getMasrafWeight() {
        return used;
    }

    public float getMandehWeight() {
        return remaining;
    }
}
