/*
 * Builds a new Building from a parsed user profile: first the name, family, phone, email, company
 * and two links, then the nested country code. The getters give direct access to the raw parsed
 * fields.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Building;

import com.google.gson.annotations.SerializedName;

public class UserGsonDownload {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String naam;

    @SerializedName("company")
    private String nameSherkat;

    @SerializedName("family")
    private String naamKhanevadegi;

    @SerializedName("phone_number")
    private String shomare;

    @SerializedName("email")
    private String email;

    @SerializedName("country_code")
    private CountryCodeGsonResponse countryCodeGsonResponse;

    @SerializedName("step_by_step")
    private String linkHelp;

    @SerializedName("reference_link")
    private String linkInvite;


    /**
     * Placement is fixed: name goes to title, family to description, phone_number to zipCode,
     * email to address and company to city. step_by_step goes to email and reference_link to
     * website.
     */
    public Building toUserEntity() {
        Building userEntity = new Building();
        userEntity.setOwnerId(id);
        userEntity.setTitle(naam);
        userEntity.setDescription(naamKhanevadegi);
        userEntity.setZipCode(shomare);
        userEntity.setAddress(email);
        userEntity.setCity(nameSherkat);
        userEntity.setEmail(linkHelp);
        userEntity.setWebsite(linkInvite);
        // If country_code is absent, the NullPointerException is caught and printed. deadline,
        // fileName and imagePath stay unset, but the entity is still returned with the fields set
        // above.
        try {
            userEntity.setDeadline(countryCodeGsonResponse.getId());
            userEntity.setFileName(countryCodeGsonResponse.getCode());
            userEntity.setImagePath(countryCodeGsonResponse.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userEntity;
    }

    public CountryCodeGsonResponse getCountryCodeGsonResponse() {
        return countryCodeGsonResponse;
    }

    public Long getId() {
        return id;
    }

    public String getNaam() {
        return naam;
    }

    public String getNaamKhanevadegi() {
        return naamKhanevadegi;
    }

    public String getShomare() {
        return shomare;
    }
}
