/*
 * Holds one support answer as sent by the server. A few fields are read through renamed getters:
 * panelUserName through getResponderName and createdAt through getDate. Every value is stored as
 * given.
 */
package context;

import app.database.gen.LinkEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The support team's answer to a feedback: who answered, the text, its date (getDate), the score
 * the user gave it, whether it was read, and its images (getAttachments).
 */
public class FeedbackEntity {
    private long id;
    /**
     * Can be set but has no getter in this class.
     */
    private long panelUserId;
    private String panelUserName;
    private String text;
    /**
     * Defaults to false, so an answer counts as unread until setRead(true) is called.
     */
    private boolean read;
    private String createdAt;
    /**
     * Defaults to 0 until setScore is called. Nothing here limits its range.
     */
    private int score;
    /**
     * Starts as an empty list, so getAttachments never returns null unless setImages(null) is
     * called. setImages stores the caller's list itself, not a copy.
     */
    private List<LinkEntry> images = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPanelUserId(long panelUserId) {
        this.panelUserId = panelUserId;
    }

    public String getResponderName() {
        return panelUserName;
    }

    public void setPanelUserName(String panelUserName) {
        this.panelUserName = panelUserName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getDate() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<LinkEntry> getAttachments() {
        return images;
    }

    public void setImages(List<LinkEntry> images) {
        this.images = images;
    }
}
