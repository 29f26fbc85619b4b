/*
 * Gson reads one payment record from the server, including its nested images, cheque, turnover
 * details and tool details. The methods split it into separate database records. Each child
 * converter builds records from one nested part and stamps them with the payment's server id,
 * project id and creator user id, so they link back to the parent. toPaymentEntity builds the
 * parent record and derives three boolean flags from which nested lists are empty. The methods
 * read only the Gson-filled fields and share no other state, so they can be called in any order.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.PaymentDirection;
import app.accounting.PurchaseType;
import app.accounting.TransactionKind;

import app.database.gen.ConnectionRecord;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PardakhtGsonDownload {
    @SerializedName("id")
    private Long serverId;
    @SerializedName("creator_user_id")
    private Long userCreatorId;
    @SerializedName("contact_id")
    private Long contactId;
    @SerializedName("project_id")
    private Long projectId;
    @SerializedName("payment_type")
    private int noePardakht;
    @SerializedName("date")
    private String tarikh;
    @SerializedName("amount")
    private long mablagh;
    @SerializedName("description")
    private String sharh;
    @SerializedName("created_at")
    private String createAt;
    @SerializedName("imprest_id")
    private Long tankhahId;
    @SerializedName("source_id")
    private Long mahalPardakhtId;
    @SerializedName("source_type")
    private Integer mahalPardakht;
    @SerializedName("payment_subject")
    private Integer mozoPardakht;
    @SerializedName("images")
    private List<ImageGsonDownload> imageGsonDownloads;
    @SerializedName("cheque")
    private CheckGsonDownload checkGsonDownload;
    @SerializedName("turnover_details")
    private List<RizeAghlamGsonDownload> rizeAghlamGsonDownloads;
    @SerializedName("tool_details")
    private List<TarakoneshEvlavoGsonDownload> tarakoneshEvlavoGsonDownloads;

    /**
     * Returns null when the response had no "cheque" object or when its conversion yields null.
     * Otherwise it tags the converted Member with the project id, the creator id, the PARDAKHT
     * code from PaymentDirection and the payment's server id.
     */
    public Member toCheckEntity() {
        if (checkGsonDownload == null) {
            return null;
        }
        final Member member = checkGsonDownload.toModel();
        if (member != null) {
            member.setUserId(projectId);
            member.setTeamId(userCreatorId);
            member.setCount(PaymentDirection.PARDAKHT.getCode());
            member.setAmount(serverId);
        }
        return member;
    }

    /**
     * Converts every image and marks each one with the PARDAKHT transaction kind and with this
     * payment's server id as link id. The "images" list must be present; an empty list gives an
     * empty result. The raw List holds LinkEntry objects.
     */
    public List toImageEntities() {
        List list = new ArrayList();
        for (ImageGsonDownload imageGsonDownload : imageGsonDownloads) {
            final LinkEntry linkEntry = imageGsonDownload.toImageModel();
            linkEntry.setKindCode(TransactionKind.PARDAKHT.getCode());
            linkEntry.setLinkId(serverId);
            list.add(linkEntry);
        }
        return list;
    }

    /**
     * Copies the scalar payment fields into a new ConnectionRecord, then sets three flags from the
     * nested lists. All three lists must be non-null, because size() is called on each.
     */
    public ConnectionRecord toPaymentEntity() {
        ConnectionRecord record = new ConnectionRecord();
        record.setOwnerId(serverId);
        record.setGroupId(userCreatorId);
        record.setSizeLimit(contactId);
        record.setStamp(mablagh);
        record.setHost(sharh);
        record.setPath(tarikh);
        record.setRank(tankhahId);
        record.setPort(noePardakht);
        record.setRetries(mozoPardakht);
        record.setParentId(projectId);
        record.setRegion(createAt);
        record.setCount(mahalPardakht);
        record.setVersion(mahalPardakhtId);
        // Hidden is true exactly when at least one image came with the payment.
        if (imageGsonDownloads.size() > 0) {
            record.setHidden(true);
        } else {
            record.setHidden(false);
        }
        // Secure is true only when there are no turnover details and the subject code equals
        // KHARID_MASALEH or KARKARD_PAYMAN_KARAN. For example, an empty list with subject
        // KHARID_ABZAR gives false, and any non-empty list gives false whatever the subject.
        if (rizeAghlamGsonDownloads.size() == 0) {
            // mozoPardakht is unboxed for these comparisons, so this branch needs
            // "payment_subject" in the JSON.
            if (mozoPardakht == PurchaseType.KHARID_MASALEH.getCode() | mozoPardakht == PurchaseType.KARKARD_PAYMAN_KARAN.getCode()) {
                record.setSecure(true);
            } else {
                record.setSecure(false);
            }
        } else {
            record.setSecure(false);
        }
        // Enabled follows the same pattern for tool details: it is true only when that list is
        // empty and the subject is KHARID_ABZAR.
        if (tarakoneshEvlavoGsonDownloads.size() == 0) {
            if (mozoPardakht == PurchaseType.KHARID_ABZAR.getCode()) {
                record.setEnabled(true);
            } else {
                record.setEnabled(false);
            }
        } else {
            record.setEnabled(false);
        }
        return record;
    }

    /**
     * Builds one ProjectRecord2 per turnover detail and links it by project id, creator id and
     * payment server id. Its priority is set to the PARDAKHT code taken from
     * ChequePaymentDirection.
     */
    public List toTurnoverEntities() {
        List list = new ArrayList();
        for (RizeAghlamGsonDownload rizeAghlamGsonDownload : rizeAghlamGsonDownloads) {
            final ProjectRecord2 projectRecord = rizeAghlamGsonDownload.toTurnoverEntity();
            projectRecord.setTeamId(projectId);
            projectRecord.setOrgId(userCreatorId);
            projectRecord.setPriority(ChequePaymentDirection.PARDAKHT.getCode());
            projectRecord.setStartedAt(serverId);
            list.add(projectRecord);
        }
        return list;
    }

    /**
     * Links tool details the same way, as NodeLink rows. The level comes from
     * BankPaymentDirection.PARDAKHT and the payment server id becomes the parent id.
     */
    public List toToolEntities() {
        List list = new ArrayList();
        for (TarakoneshEvlavoGsonDownload tarakoneshEvlavoGsonDownload : tarakoneshEvlavoGsonDownloads) {
            final NodeLink nodeLink = tarakoneshEvlavoGsonDownload.toTarakoneshEvlavoEntity();
            nodeLink.setTargetId(projectId);
            nodeLink.setRegionId(userCreatorId);
            nodeLink.setLevel(BankPaymentDirection.PARDAKHT.getCode());
            nodeLink.setParentId(serverId);
            list.add(nodeLink);
        }
        return list;
    }
}
