/*
 * Parses one receipt from the server and splits it into the rows the app stores: the receipt
 * itself, its optional cheque and selling unit, and lists of images, turnover items and tools.
 * Each split method stamps its results with this receipt's serverId, and usually its project and
 * creator ids, so the rows stay linked. The list fields must be present in the response, since
 * they are iterated or sized without null checks; toReceiveModel also reads the turnover and tool
 * lists to set its flags.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.InventoryEntryType;
import app.accounting.PaymentDirection;
import app.accounting.SalesType;
import app.accounting.TransactionKind;
import app.data2.UserSession;
import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;
import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DaryaftGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // id پروژه
    @SerializedName("project_id")
    private Long projectId;

    // id شخص
    @SerializedName("contact_id")
    private Long contactId;

    // سازه نگار آیدی
    @SerializedName("creator_user_id")
    private Long userCreatorId;

    // مبلغ
    @SerializedName("amount")
    private long mablagh;

    // توضیحات
    @SerializedName("description")
    private String sharh;

    // تاریخ
    @SerializedName("date")
    private String tarikh;

    // id تنخواه
    @SerializedName("imprest_id")
    private Long tankhahId;

    // چک
    @SerializedName("cheque")
    private CheckGsonDownload checkGsonDownload;

    // نوع دریافت
    @SerializedName("receive_type")
    private int noeDaryaft;

    // موضوع دریافت
    @SerializedName("receive_subject")
    private int mozoDaryaft;

    // موضوع فروش
    @SerializedName("selling_subject")
    private Integer mozoForosh;

    // محل دریافت
    @SerializedName("source_type")
    private Integer mahalDaryaft;

    // id محل دریافت
    @SerializedName("source_id")
    private Long mahalDaryaftId;

    // id سایر موضوعات دریافت
    @SerializedName("other_subject_id")
    private Long saierMozoatDaryaft;

    // تاریخ ثبت
    @SerializedName("created_at")
    private String createAt;

    // تصاویر
    @SerializedName("images")
    private List<ImageGsonDownload> imageGsonDownloads;

    // ریز اقلام
    @SerializedName("turnover_details")
    private List<RizeAghlamGsonDownload> rizeAghlamGsonDownloads;

    // ابزار و ماشین آلات
    @SerializedName("tool_details")
    private List<TarakoneshEvlavoGsonDownload> tarakoneshEvlavoGsonDownloads;

    // جزئیات واحد فروش
    @SerializedName("selling_unit")
    private DetailForoshVahedGsonDownload detailForoshVahedGsonDownload;

    // طبقه‌بندی نشده است
    @SerializedName("is_unclassified")
    private Boolean isTabaghbandiNashode;

    /**
     * Returns null when the receipt has no cheque or when CheckGsonDownload.toModel failed.
     * Otherwise the cheque Member gets the project id in userId, the creator in teamId, the
     * PaymentDirection DARYAFT code in count, and this receipt's server id in amount as its link
     * back.
     */
    public Member toCheckModel() {
        Member member;
        if (checkGsonDownload == null) {
            return null;
        }
        member = checkGsonDownload.toModel();
        if (member != null) {
            member.setUserId(projectId);
            member.setTeamId(userCreatorId);
            member.setCount(PaymentDirection.DARYAFT.getCode());
            member.setAmount(serverId);
        }
        return member;
    }

    /**
     * The receipt's own server id is stored in projectId, while the project id goes to parentId.
     * The other fields map by position too, e.g. amount into timestamp, date into description,
     * receive type into typeCode and source type into statusCode.
     */
    public ProjectRecord toReceiveModel() {
        ProjectRecord projectRecord = new ProjectRecord();
        projectRecord.setProjectId(serverId);
        projectRecord.setSourceId(contactId);
        projectRecord.setTimestamp(mablagh);
        projectRecord.setTitle(sharh);
        projectRecord.setDescription(tarikh);
        projectRecord.setUnitId(tankhahId);
        projectRecord.setTypeCode(noeDaryaft);
        projectRecord.setLevelNumber(mozoDaryaft);
        projectRecord.setCountValue(mozoForosh);
        projectRecord.setAmountValue(saierMozoatDaryaft);
        projectRecord.setParentId(projectId);
        projectRecord.setOwnerId(userCreatorId);
        projectRecord.setStatusCode(mahalDaryaft);
        projectRecord.setAreaValue(mahalDaryaftId);
        projectRecord.setNote(createAt);

        // اگر عکس داشته باشد true وگرنه false
        if (imageGsonDownloads.size() > 0) {
            // Reached when images is non-empty; synced here records only whether the receipt has
            // images.
            projectRecord.setSynced(true);
        } else {
            projectRecord.setSynced(false);
        }

        // فعال بودن رکورد
        // اگر ریز اقلام ندارد و
        // دریافت از برگشت از خرید مصالح یا فروش مصالح یا
        // سایر طبقه‌بندی نشده باشد فعال در نظر گرفته میشود
        if ((rizeAghlamGsonDownloads.size() == 0) &&
                ((mozoDaryaft == InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode())
                        || (mozoDaryaft == InventoryEntryType.DARAMAD_FOROSH.getCode() && mozoForosh == SalesType.FOROSH_MASALEH.getCode())
                        || (mozoDaryaft == InventoryEntryType.SAIER.getCode() && isTabaghbandiNashode))) {
            // Example: with no turnover details, a receive_subject equal to DARAMAD_FOROSH and a
            // selling_subject equal to FOROSH_MASALEH, the record is active. The same receipt with
            // one turnover detail falls to false. When the subject is SAIER, is_unclassified must
            // be present, because the Boolean is unboxed in the test.
            projectRecord.setActive(true);
        } else {
            projectRecord.setActive(false);
        }

        // بایگانی بودن رکورد
        // اگر ابزار و ماشین آلات ندارد و دریافت از برگشت از خرید ابزار
        // یا فروش ابزار و ماشین آلات باشد
        if ((tarakoneshEvlavoGsonDownloads.size() == 0) && (mozoDaryaft == InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode()
                || (mozoDaryaft == InventoryEntryType.DARAMAD_FOROSH.getCode() && mozoForosh == SalesType.FOROSH_ABZAR_VA_MASHINALAT.getCode()))) {
            // Archived follows the same pattern on the tool list: BARGASHT_AZ_KHARID_ABZAR, or
            // DARAMAD_FOROSH with FOROSH_ABZAR_VA_MASHINALAT, gives true only when tool_details is
            // empty.
            projectRecord.setArchived(true);
        } else {
            projectRecord.setArchived(false);
        }
        return projectRecord;
    }

    /**
     * Returns null without selling_unit or when the conversion gives null. Otherwise the ItemSlot
     * gets this receipt's server id as ratingId and the project id as groupId.
     */
    public ItemSlot toSellingUnitModel() {
        ItemSlot itemSlot;
        if (detailForoshVahedGsonDownload == null) {
            return null;
        }
        itemSlot = detailForoshVahedGsonDownload.toForoshVahedModel();
        if (itemSlot != null) {
            itemSlot.setRatingId(serverId);
            itemSlot.setGroupId(projectId);
        }
        return itemSlot;
    }

    public List<LinkEntry> toImageModels() {
        List<LinkEntry> linkEntries = new ArrayList<>();
        // Each image is tagged with the DARYAFT kind and this receipt's id as link id; an empty
        // images array gives an empty list.
        for (ImageGsonDownload imageGsonDownload : imageGsonDownloads) {
            LinkEntry linkEntry = imageGsonDownload.toImageModel();
            linkEntry.setKindCode(TransactionKind.DARYAFT.getCode());
            linkEntry.setLinkId(serverId);
            linkEntries.add(linkEntry);
        }

        return linkEntries;
    }

    // لیست ریز اقلام
    public List<ProjectRecord2> toTurnoverModels() {
        List<ProjectRecord2> turnovers = new ArrayList<>();
        for (RizeAghlamGsonDownload rizeAghlamGsonDownload : rizeAghlamGsonDownloads) {
            ProjectRecord2 projectRecord2 = rizeAghlamGsonDownload.toTurnoverEntity();
            // This session project id is overwritten two lines later by the response's project_id,
            // so projectId is the value kept. Each item also gets the ChequePaymentDirection
            // DARYAFT code as priority, this receipt's id as startedAt and the creator as orgId.
            projectRecord2.setTeamId(UserSession.getProjectId());
            projectRecord2.setPriority(ChequePaymentDirection.DARYAFT.getCode());
            projectRecord2.setStartedAt(serverId);
            projectRecord2.setTeamId(projectId);
            projectRecord2.setOrgId(userCreatorId);
            turnovers.add(projectRecord2);
        }
        return turnovers;
    }

    // لیست ابزار و ماشین آلات
    public List<NodeLink> toToolModels() {
        List<NodeLink> tools = new ArrayList<>();
        for (TarakoneshEvlavoGsonDownload tarakoneshEvlavoGsonDownload : tarakoneshEvlavoGsonDownloads) {
            // Each tool row gets the project id as targetId, the creator as regionId, the
            // BankPaymentDirection DARYAFT code as level, and this receipt's id as parentId.
            NodeLink tool = tarakoneshEvlavoGsonDownload.toTarakoneshEvlavoEntity();
            tool.setTargetId(projectId);
            tool.setRegionId(userCreatorId);
            tool.setLevel(BankPaymentDirection.DARYAFT.getCode());
            tool.setParentId(serverId);
            tools.add(tool);
        }
        return tools;
    }

}
