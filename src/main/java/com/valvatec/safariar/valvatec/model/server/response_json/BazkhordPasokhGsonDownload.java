/*
 * Parses the reply to a feedback item and converts it to a FeedbackEntity. The reply carries the
 * replying panel user, text, read flag, date, images and score, and BazkhordGsonDownload calls
 * this only when a reply is present.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.TransactionKind;
import app.database.gen.LinkEntry;

import context.FeedbackEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BazkhordPasokhGsonDownload {
    // id
    @SerializedName("id")
    private long id;

    // کاربر پنل
    @SerializedName("panel_user")
    private PanelUserGsonDownload panelUserGsonDownload;

    // پاسخ
    @SerializedName("text")
    private String pasokh;

    // خوانده شده
    @SerializedName("read_at")
    private boolean isRead;

    // تاریخ
    @SerializedName("created_at")
    private String tarikh;

    // عکس ها
    @SerializedName("images")
    private List<ImageGsonDownload> imageGsonDownloads;

    // امتیاز
    @SerializedName("score")
    private int score;

    /**
     * panel_user and images must be present, since both are read without null checks. read_at is
     * mapped to a boolean, and score to a primitive int that stays 0 when absent.
     */
    public FeedbackEntity toModel() {
        FeedbackEntity feedbackEntity = new FeedbackEntity();
        feedbackEntity.setId(id);
        feedbackEntity.setPanelUserId(panelUserGsonDownload.getId());
        feedbackEntity.setPanelUserName(panelUserGsonDownload.getName());
        feedbackEntity.setText(pasokh);
        feedbackEntity.setRead(isRead);
        feedbackEntity.setCreatedAt(tarikh);
        feedbackEntity.setScore(score);

        List<LinkEntry> linkEntries = new ArrayList<>();
        // Images use the same FEEDBACK kind as the parent feedback's images but take this reply's
        // id as link id.
        for (ImageGsonDownload imageGsonDownload : imageGsonDownloads) {
            LinkEntry linkEntry = imageGsonDownload.toImageModel();
            linkEntry.setKindCode(TransactionKind.FEEDBACK.getCode());
            linkEntry.setLinkId(id);
            linkEntries.add(linkEntry);
        }

        feedbackEntity.setImages(linkEntries);

        return feedbackEntity;
    }
}
