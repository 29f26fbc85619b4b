/*
 * Assembles one upload body from a ProjectRecord and its related data: an optional cheque, the
 * current and deleted image links, turnover and tool detail lists, and an optional selling-unit
 * detail. Each related entity is wrapped in its own Gson upload class. Images are not sent here;
 * they are reported only as a count of links without a base id plus the ids of deleted links.
 * Every list argument must be non-null, because each is iterated directly.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.NodeLink;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DaryaftGsonUpload {
    @Expose private String uuid;
    @Expose private String description;
    @Expose private Long contact_id;
    @Expose private long amount;
    @Expose private String date;
    @Expose private int receive_type;
    @Expose private int receive_subject;
    @Expose private Integer selling_subject;
    @Expose private Long other_subject_id;
    @Expose private Integer source_type;
    @Expose private Long source_id;
    @Expose private CheckGsonUpload cheque;
    @Expose private int image_count;
    @Expose private List<Long> deleted_image_ids = new ArrayList<>();
    @Expose private DetailForoshVahedGsonUpload selling_unit;
    @Expose private List<RizeAghlamGsonUpload> turnover_details = new ArrayList<>();
    @Expose private List<TarakoneshEvlavoGsonUpload> tool_details = new ArrayList<>();

    public DaryaftGsonUpload(String uuid, ProjectRecord daryaftEntity, Member chequeEntity, List<LinkEntry> imageLinkList, List<LinkEntry> imageDeletedLinkList, List<ProjectRecord2> rizeAghlamEntityList, List<NodeLink> tarakoneshEvlavoEntityList, ItemSlot detailForoshEntity) {
        this.uuid = uuid;
        // amount takes getTimestamp, description getTitle and date getDescription; the remaining
        // fields follow the getters on their lines as written.
        this.amount = daryaftEntity.getTimestamp();
        this.description = daryaftEntity.getTitle();
        this.date = daryaftEntity.getDescription();
        this.contact_id = daryaftEntity.getSourceId();
        this.receive_type = daryaftEntity.getTypeCode();
        this.receive_subject = daryaftEntity.getLevelNumber();
        this.selling_subject = daryaftEntity.getCountValue();
        this.other_subject_id = daryaftEntity.getAmountValue();
        this.source_type = daryaftEntity.getStatusCode();
        this.source_id = daryaftEntity.getAreaValue();
        // A null cheque entity leaves cheque null, so no CheckGsonUpload is built.
        if (chequeEntity == null) {
            this.cheque = null;
        }
        else {
            this.cheque = new CheckGsonUpload(chequeEntity);
        }
        // Each deleted link adds its base id in list order; a link whose base id is null adds a
        // null entry.
        for (LinkEntry imageLink : imageDeletedLinkList) {
            this.deleted_image_ids.add(imageLink.getBaseId());
        }
        // Only links whose base id is null are counted. For example, links with base ids null, 7
        // and null give an image_count of 2.
        this.image_count = 0;
        for (LinkEntry imageLink : imageLinkList) {
            if (imageLink.getBaseId() == null) {
                this.image_count++;
            }
        }
        for (ProjectRecord2 rizeAghlamEntity : rizeAghlamEntityList) {
            this.turnover_details.add(new RizeAghlamGsonUpload(rizeAghlamEntity));
        }
        for (NodeLink tarakoneshEvlavoEntity : tarakoneshEvlavoEntityList) {
            this.tool_details.add(new TarakoneshEvlavoGsonUpload(tarakoneshEvlavoEntity));
        }
        // A null detail leaves selling_unit null, so the null check inside
        // DetailForoshVahedGsonUpload is not reached from here.
        if (detailForoshEntity == null) {
            selling_unit = null;
        }
        else {
            this.selling_unit = new DetailForoshVahedGsonUpload(detailForoshEntity);
        }
    }
}
