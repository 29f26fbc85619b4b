package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ScheduleEntry;
import app.database.gen.LinkEntry;

import f7.a_2;

import java.util.ArrayList;
import java.util.List;

public class EnteghaliGsonUpload {
    @a_2 private String uuid;
    @a_2 private String description;
    @a_2 private long amount;
    @a_2 private String date;
    @a_2 private Integer source_type;
    @a_2 private Long source_id;
    @a_2 private Integer destination_type;
    @a_2 private Long destination_id;
    @a_2 private int image_count;
    @a_2 private List<Long> deleted_image_ids = new ArrayList<>();


    /**
     * Getter names differ from the keys: amount from getDurationMs, description from getCodeText,
     * date from getNameText.
     */
    public EnteghaliGsonUpload(String uuid, ScheduleEntry enteghaliEntity, List<LinkEntry> imageLinkList, List<LinkEntry> imageDeletedLinkList) {
        this.uuid = uuid;
        this.amount = enteghaliEntity.getDurationMs();
        this.description = enteghaliEntity.getCodeText();
        this.date = enteghaliEntity.getNameText();
        this.source_type = enteghaliEntity.getDepthLevel();
        this.source_id = enteghaliEntity.getParentRef();
        this.destination_type = enteghaliEntity.getRankNo();
        this.destination_id = enteghaliEntity.getExtraRef();
        // Only links whose getBaseId is null are counted; e.g. two links, both without a base id,
        // give 2.
        this.image_count = 0;
        for (LinkEntry imageLink : imageLinkList) {
            if (imageLink.getBaseId() == null) {
                this.image_count++;
            }
        }
        // Deleted images are listed by base id; both lists must be non-null.
        for (LinkEntry imageLink : imageDeletedLinkList) {
            this.deleted_image_ids.add(imageLink.getBaseId());
        }
    }
}
