/*
 * Parses one feedback item from the server and turns it into a BazkhordEntity. It pulls in the
 * title object, the optional reply through BazkhordPasokhGsonDownload, and the images as LinkEntry
 * rows.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.TransactionKind;
import app.database.gen.LinkEntry;

import context.BazkhordEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BazkhordGsonDownload {
    // id سرور
    @SerializedName("id")
    private long id;

    // عنوان بازخورد
    @SerializedName("feedback_title")
    private BazkhordTitleGsonDownload bazkhordTitleGsonDownload;

    // توضیحات
    @SerializedName("text")
    private String sharh;

    // پاسخ بازخورد
    @SerializedName("feedback_response")
    private BazkhordPasokhGsonDownload bazkhordPasokhGsonDownload;

    // تاریخ بازخورد
    @SerializedName("created_at")
    private String tarikhBazkhord;

    // عکس ها
    @SerializedName("images")
    private List<ImageGsonDownload> imageGsonDownloads;

    /**
     * feedback_title and images must be present in the response, since both are dereferenced
     * without a null check. A missing feedback_response is allowed and leaves the feedback unset.
     */
    public BazkhordEntity toModel() {
        BazkhordEntity bazkhordEntity = new BazkhordEntity();
        bazkhordEntity.setId(id);
        bazkhordEntity.setText(sharh);
        bazkhordEntity.setTitle(bazkhordTitleGsonDownload.getTitle());
        bazkhordEntity.setTitleId(bazkhordTitleGsonDownload.getId());
        bazkhordEntity.setCreatedAt(tarikhBazkhord);

        if (bazkhordPasokhGsonDownload != null) {
            bazkhordEntity.setFeedback(bazkhordPasokhGsonDownload.toModel());
        }

        List<LinkEntry> linkEntries = new ArrayList<>();
        // Each image is tagged with the FEEDBACK kind and this feedback's id as link id, so the
        // rows point back to it; an empty images array gives an empty list.
        for (ImageGsonDownload imageGsonDownload : imageGsonDownloads) {
            LinkEntry linkEntry = imageGsonDownload.toImageModel();
            linkEntry.setKindCode(TransactionKind.FEEDBACK.getCode());
            linkEntry.setLinkId(id);
            linkEntries.add(linkEntry);
        }

        bazkhordEntity.setImages(linkEntries);

        return bazkhordEntity;
    }
}
