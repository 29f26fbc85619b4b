/*
 * Holds one feedback as the server sends it, with several getters and setters sharing each field
 * so that different screens can use their own names. topicId, topicKey and topicTitle each have
 * two ways in or out, so whichever setter runs last decides what every matching getter returns.
 * The image list and the answer are held by reference and never copied.
 */
package context;

import app.database.gen.LinkEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback the user sent: its topic (id, tag and title; set and read under several names), text,
 * date, images (getAttachments, getLinks) and the support team's answer (getPasokh, getResponse).
 */
public class BazkhordEntity {
    private long id;
    private String text;
    private long topicId;
    private String topicKey;
    private String topicTitle;
    private String createdAt;
    private FeedbackEntity feedback;
    /**
     * Starts as an empty list, so getAttachments and getLinks return a list, not null, until
     * setImages is called. Both getters return this same instance, so a change made through one is
     * seen through the other.
     */
    private List<LinkEntry> images = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTopicId() {
        return topicId;
    }

    /**
     * Returns the same topicId as getTopicId. For example, after setTitleId(5), both getters
     * return 5.
     */
    public long getFeedbackTitleId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTitleId(long titleId) {
        this.topicId = titleId;
    }

    public String getTopicKey() {
        return topicKey;
    }

    public String getFeedbackTitleTag() {
        return topicKey;
    }

    public void setTopicKey(String topicKey) {
        this.topicKey = topicKey;
    }

    /**
     * Returns topicTitle, which is written by both setTopicTitle and setTitle.
     */
    public String getMozo() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTitle(String title) {
        this.topicTitle = title;
    }

    public String getDate() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns null until setFeedback is called. getResponse returns the same object.
     */
    public FeedbackEntity getPasokh() {
        return feedback;
    }

    public FeedbackEntity getResponse() {
        return feedback;
    }

    public void setFeedback(FeedbackEntity feedback) {
        this.feedback = feedback;
    }

    public List<LinkEntry> getAttachments() {
        return images;
    }

    public List<LinkEntry> getLinks() {
        return images;
    }

    public void setImages(List<LinkEntry> images) {
        this.images = images;
    }
}
