package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ConnectionRecord;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord2;

import annotation.SerializedField;

import java.util.ArrayList;
import java.util.List;

public class PardakhtGsonUpload {
    @SerializedField
    private List<Long> deleted_image_ids;
    @SerializedField
    private List<RizeAghlamGsonUpload> turnover_details;
    @SerializedField
    private List<TarakoneshEvlavoGsonUpload> tool_details;
    @SerializedField 
    private String uuid;
    @SerializedField 
    private long amount ;
    @SerializedField 
    private String description;
    @SerializedField 
    private String date;
    @SerializedField 
    private Long contact_id;
    @SerializedField 
    private int payment_type;
    @SerializedField 
    private Integer payment_subject;
    @SerializedField 
    private Integer source_type;
    @SerializedField 
    private Long source_id;
    @SerializedField 
    private CheckGsonUpload cheque;
    @SerializedField 
    private int image_count ;



    /**
     * uuid is sent as given. cheque may be null, but every list argument must be non-null because
     * each is iterated directly.
     */
    public PardakhtGsonUpload(String uuid,
                              ConnectionRecord pardakht,
                              Member cheque,
                              List<LinkEntry> images,
                              List<LinkEntry> deleted_images,
                              List<ProjectRecord2> turnovers,
                              List<NodeLink> tools
                              ) {
        // These lists are created here so that empty inputs are sent as empty arrays, not null.
        this.deleted_image_ids = new ArrayList<>();
        this.turnover_details = new ArrayList<>();
        this.tool_details = new ArrayList<>();
        this.uuid = uuid;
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
        // Deleted images are sent by id only.
        for (LinkEntry image: deleted_images ) {
            this.deleted_image_ids.add( image.getBaseId());
        }

        // count images that have no id yet
        image_count = 0;
        // For example, three images of which one already has an id give image_count 2.
        for (LinkEntry image: images) {
            if (image.getBaseId() == null ){
                image_count ++;
            }
        }

        // Turnovers and tools are converted one-to-one, in input order.
        for (ProjectRecord2 item : turnovers){
            this.turnover_details.add(new RizeAghlamGsonUpload(item));
        }

        for (NodeLink item : tools){
            this.tool_details.add(new TarakoneshEvlavoGsonUpload(item));
        }

    }




}
