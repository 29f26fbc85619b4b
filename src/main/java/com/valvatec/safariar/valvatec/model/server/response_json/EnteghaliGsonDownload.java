/*
 * Maps one downloaded transfer record, with its attached images, onto the app's database rows.
 * toEnteghaliModel fills a ScheduleEntry from the scalar fields. toImageModels turns each image
 * into a LinkEntry tagged with the transfer's server id, which ties the image rows to that entry.
 * Both methods read the same images list, so they expect that the JSON carried an images array.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ScheduleEntry;
import app.database.gen.LinkEntry;

import app.accounting.AccountType;
import app.accounting.AccountKind;
import app.accounting.TransactionKind;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnteghaliGsonDownload {
    @SerializedName("id")
    private Long                       serverId;
    @SerializedName("creator_user_id")
    private Long                       userCreatorId;
    @SerializedName("amount")
    private long                       mablagh;
    @SerializedName("description")
    private String                     sharh;
    @SerializedName("date")
    private String                     tarikh;
    @SerializedName("project_id")
    private Long                       projectId;
    @SerializedName("created_at")
    private String                     createAt;
    @SerializedName("source_type")
    private Integer                    azMahalType;
    @SerializedName("source_id")
    private Long                       azMahalId;
    @SerializedName("destination_type")
    private Integer                    beMahalType;
    @SerializedName("destination_id")
    private Long                       beMahalId;
    @SerializedName("images")
    private List<ImageGsonDownload>    imageGsonDownloads;

    public ScheduleEntry toEnteghaliModel() {
        ScheduleEntry item = new ScheduleEntry();
        item.setFirstId(serverId);
        item.setThirdId(userCreatorId);
        item.setDurationMs(mablagh);
        item.setCodeText(sharh);
        item.setNameText(tarikh);
        item.setSecondId(projectId);
        item.setNoteText(createAt);
        // The source and destination codes are resolved through their enums and then turned back
        // into codes. The stored values are therefore whatever AccountType and AccountKind resolve
        // them to, not the raw numbers from the server.
        AccountType accountTypeFrom = AccountType.fromCode(azMahalType);
        item.setDepthLevel(accountTypeFrom.getCode());
        item.setParentRef(azMahalId);
        AccountKind accountKindTo = AccountKind.fromCode(beMahalType);
        item.setRankNo(accountKindTo.getCode());
        item.setExtraRef(beMahalId);
        // The enabled flag records only whether the transfer has at least one image: a list of
        // size 2 sets true, and an empty list sets false.
        if (imageGsonDownloads.size()>0)
            item.setEnabled(true);
        else
            item.setEnabled(false);
        return item;
    }

    /**
     * Each image row gets the ENTEGHALI transaction-kind code and this transfer's server id as its
     * link id, so lookups can find the images by kind and owner. The returned raw List holds
     * LinkEntry objects in the order the server sent them.
     */
    public List toImageModels() {
        List models = new ArrayList();
        LinkEntry imageEntry;
        for (ImageGsonDownload imgResponse :
                imageGsonDownloads) {
            imageEntry = imgResponse.toImageModel();
            imageEntry.setKindCode(TransactionKind.ENTEGHALI.getCode());
            imageEntry.setLinkId(serverId);
            models.add(imageEntry);
        }
        return models;
    }
}
