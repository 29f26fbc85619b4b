/*
 * Parses a cheque from a receipt response and maps it onto a Member; DaryaftGsonDownload adds the
 * owning receipt's ids afterwards.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Member;

import com.google.gson.annotations.SerializedName;

public class CheckGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // وضعیت
    @SerializedName("status")
    private int vaziat;

    //id حساب بانکی
    @SerializedName("bank_account_id")
    private Long hesabBankiId;

    // زمان یاداوری
    @SerializedName("reminder_time")
    private Long saatYadavari;

    // شماره چک
    @SerializedName("cheque_number")
    private String shomareCheck;

    // نام بانک
    @SerializedName("bank_name")
    private String hesabBankiName;

    // تاریخ یاداوری
    @SerializedName("reminder_date")
    private String tarikhYadavari;

    // تاریخ سررسید
    @SerializedName("due_date")
    private String tarikhSarreid;

    /**
     * Fields shift meaning on the Member side: status goes to rank (the value
     * VaziatCheckGsonUpload later compares with PASS_SHODE), reminder time to updatedAt, cheque
     * number to lastName, reminder date to phone and due date to firstName. Any exception yields
     * null, so callers such as toCheckModel check the result.
     */
    public Member toModel() {
        try {
            Member member = new Member();
            member.setId(serverId);
            member.setRank(vaziat);
            member.setUpdatedAt(saatYadavari);
            member.setLastName(shomareCheck);
            member.setPhone(tarikhYadavari);
            member.setFirstName(tarikhSarreid);

            return member;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
