/*
 * Builds the JSON body for saving one payment from a ConnectionRecord, an optional cheque, its
 * images and its detail rows. Scalar fields are copied from the record, and the cheque is nested
 * only when present. Deleted images are sent by id, new images are only counted, and turnover and
 * tool rows become nested upload objects.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ConnectionRecord;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PardakhtGsonUpload {
    @Expose
    private List<Long> deleted_image_ids;
    @Expose
    private List<RizeAghlamGsonUpload> turnover_details;
    @Expose
    private List<TarakoneshEvlavoGsonUpload> tool_details;
    @Expose 
    private String uuid;
    @Expose 
    private long amount ;
    @Expose 
    private String description;
    @Expose 
    private String date;
    @Expose 
    private Long contact_id;
    @Expose 
    private int payment_type;
    @Expose 
    private Integer payment_subject;
    @Expose 
    private Integer source_type;
    @Expose 
    private Long source_id;
    @Expose 
    private CheckGsonUpload cheque;
    @Expose 
    private int image_count ;



    /**
     * Every list argument must be non-null, since each is iterated without a check. Empty lists
     * give empty arrays and an image_count of zero.
     */
    public PardakhtGsonUpload(String uuid,
                              ConnectionRecord pardakht,
                              Member cheque,
                              List<LinkEntry> images,
                              List<LinkEntry> deleted_images,
                              List<ProjectRecord2> turnovers,
                              List<NodeLink> tools
                              ) {
        this.deleted_image_ids = new ArrayList<>();
        this.turnover_details = new ArrayList<>();
        this.tool_details = new ArrayList<>();
        this.uuid = uuid;
        // Getter names do not match the JSON keys. getStamp() is the amount, getHost() the
        // description, getPath() the date and getSizeLimit() the contact id. getPort() is the
        // payment type, getRetries() the subject, getCount() the source type and getVersion() the
        // source id.
        this.amount = pardakht.getStamp();
        this.description = pardakht.getHost();
        this.date = pardakht.getPath();
        this.contact_id = pardakht.getSizeLimit();
        this.payment_type = pardakht.getPort();
        this.payment_subject = pardakht.getRetries();
        this.source_type = pardakht.getCount();
        this.source_id = pardakht.getVersion();
        if (cheque == null){
            this.cheque = null;
        }else {
            this.cheque = new CheckGsonUpload(cheque);
        }
        for (LinkEntry image: deleted_images ) {
            this.deleted_image_ids.add( image.getBaseId());
        }

        // count images that have no id yet
        image_count = 0;
        // An image counts as new when getBaseId() is null, so three images of which one already
        // has an id give image_count 2. Only this count is sent for the images list, not the
        // images themselves.
        for (LinkEntry image: images) {
            if (image.getBaseId() == null ){
                image_count ++;
            }
        }

        for (ProjectRecord2 item : turnovers){
            this.turnover_details.add(new RizeAghlamGsonUpload(item));
        }

        for (NodeLink item : tools){
            this.tool_details.add(new TarakoneshEvlavoGsonUpload(item));
        }

    }




}
