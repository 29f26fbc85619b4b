/*
 * Holds one report row, filled field by field by its builder. No value here is derived from
 * another: amount, netAmount and count are each stored exactly as set.
 */
package context;

import app.database.gen.LocationRecord;
import app.database.gen.SessionInfo;
import app.database.gen.Task;

import java.util.List;

/**
 * One row of the finished-cost report: a construction part or phase (or the "other" and "none"
 * rows), its amount and net amount, how many records it covers, and those records.
 */
public class ReportItem {
    private long id;
    private String title;
    /**
     * amount and netAmount are separate values. Nothing here computes one from the other or checks
     * that they agree.
     */
    private long amount;
    private long netAmount;
    /**
     * An int that starts at 0. It is set apart from entries, so it need not match that list's
     * size.
     */
    private int count;
    /**
     * Raw list, so callers cast its items. It stays null until setEntries is called.
     */
    private List entries;
    private List<LocationRecord> locations;
    /**
     * task and phase are both null until set. A row may carry either one or neither.
     */
    private Task task;
    private SessionInfo phase;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(long netAmount) {
        this.netAmount = netAmount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public List<LocationRecord> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationRecord> locations) {
        this.locations = locations;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public SessionInfo getPhase() {
        return phase;
    }

    public void setPhase(SessionInfo phase) {
        this.phase = phase;
    }
}
