/*
 * Builds an upload body from a ScheduleEntry: an amount, a date, a description, and a source and a
 * destination, each given as a type and an id. It also carries the image changes, as a count of
 * new links and the ids of deleted ones.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ScheduleEntry;
import app.database.gen.LinkEntry;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class EnteghaliGsonUpload {
    @Expose private String uuid;
    @Expose private String description;
    @Expose private long amount;
    @Expose private String date;
    @Expose private Integer source_type;
    @Expose private Long source_id;
    @Expose private Integer destination_type;
    @Expose private Long destination_id;
    @Expose private int image_count;
    @Expose private List<Long> deleted_image_ids = new ArrayList<>();


    public EnteghaliGsonUpload(String uuid, ScheduleEntry enteghaliEntity, List<LinkEntry> imageLinkList, List<LinkEntry> imageDeletedLinkList) {
        this.uuid = uuid;
        // amount comes from getDurationMs, description from getCodeText and date from getNameText,
        // following the getters as written.
        this.amount = enteghaliEntity.getDurationMs();
        this.description = enteghaliEntity.getCodeText();
        this.date = enteghaliEntity.getNameText();
        this.source_type = enteghaliEntity.getDepthLevel();
        this.source_id = enteghaliEntity.getParentRef();
        this.destination_type = enteghaliEntity.getRankNo();
        this.destination_id = enteghaliEntity.getExtraRef();
        // Only links with a null base id are counted. For example, base ids null, 12 and null give
        // an image_count of 2.
        this.image_count = 0;
        for (LinkEntry imageLink : imageLinkList) {
            if (imageLink.getBaseId() == null) {
                this.image_count++;
            }
        }
        // Deleted links add their base ids in list order. Both lists must be non-null.
        for (LinkEntry imageLink : imageDeletedLinkList) {
            this.deleted_image_ids.add(imageLink.getBaseId());
        }
    }
}
