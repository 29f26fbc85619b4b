/*
 * Parses a contact from the server and splits it into three results: toModel gives the Property
 * row, toCodingModels the contact's accounting codes as Measurements, and toWageRateModels its
 * wage rates. The latter two read serverId, so the codes and rates link to the same contact id
 * that toModel writes.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.SettingsCategory;
import app.database.gen.Measurement;
import app.database.gen.Property;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // id پروژه
    @SerializedName("project_id")
    private Long projectId;

    // id سازنده
    @SerializedName("creator_user_id")
    private Long creatorUserId;

    // نام
    @SerializedName("name")
    private String name;

    // نوع همکاری
    @SerializedName("employment_type")
    private int typeHamkari;

    // شماره همراه
    @SerializedName("phone_number")
    private String mobile;

    // ایمیل
    @SerializedName("email")
    private String email;

    // شماره تلفن
    @SerializedName("telephone")
    private String telephone;

    // نام خانوادگی
    @SerializedName("family")
    private String naamKhanavadegi;

    // موضوع همکاری
    @SerializedName("cooperation_subject")
    private String mozoHamkari;

    // نام شرکت
    @SerializedName("company")
    private String naamSherkat;

    // نشانی
    @SerializedName("address")
    private String address;

    // فکس
    @SerializedName("fax")
    private String fax;

    // توضیحات
    @SerializedName("description")
    private String sharh;

    // مورد علاقه
    @SerializedName("is_favorite")
    private boolean isFavorite;

    // کد حسابداری
    @SerializedName("accounting_codes")
    private List<CodingGsonDownload> codingGsonDownloads;

    // نرخ دستمزد
    @SerializedName("wage_rates")
    private List<NerkhDastmozdGsonDownload> nerkhDastmozdGsonDownloads;

    /**
     * Names differ between the JSON and Property sides: address goes to notes, fax to website,
     * employment type to floors, email to postalCode, family name to address, mobile to province,
     * cooperation subject to phone, telephone to email, company to city and description to
     * fileName. Keep these pairs when changing either side.
     */
    public Property toModel() {
        Property property = new Property();
        property.setProjectId(projectId);
        property.setOwnerId(creatorUserId);
        property.setNotes(address);
        property.setWebsite(fax);
        property.setTitle(name);
        property.setFloors(typeHamkari);
        property.setPostalCode(email);
        property.setAddress(naamKhanavadegi);
        property.setProvince(mobile);
        property.setPhone(mozoHamkari);
        property.setEmail(telephone);
        property.setCity(naamSherkat);
        property.setFileName(sharh);
        property.setId(serverId);
        property.setActive(isFavorite);
        return property;
    }

    public List<Measurement> toCodingModels() {
        List<Measurement> measurements = new ArrayList<>();
        // accounting_codes must be present, since the list is iterated directly. Each code is
        // tagged with the CONTACT category code and with this contact's server id as productId.
        for (CodingGsonDownload codingGsonDownload : codingGsonDownloads) {
            Measurement measurement = codingGsonDownload.toModel();
            measurement.setQuantity(SettingsCategory.CONTACT.getCode());
            measurement.setProductId(serverId);
            measurements.add(measurement);
        }
        return measurements;
    }

    /**
     * Returns a raw List of whatever toNerkhDastmozdModel produces, one entry per wage rate in
     * response order; wage_rates must be present for the loop.
     */
    public List toWageRateModels() {
        List nerkhDastmozds = new ArrayList<>();
        for (NerkhDastmozdGsonDownload nerkhDastmozdGsonDownload : nerkhDastmozdGsonDownloads) {
            nerkhDastmozds.add(nerkhDastmozdGsonDownload.toNerkhDastmozdModel());
        }
        return nerkhDastmozds;
    }

}
