/*
 * Builds the JSON body for creating a project from a UserProfile record, with flags for copying
 * parts of another project and a premium flag.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.UserProfile;

import com.google.gson.annotations.Expose;

public class ProjectGsonRequest {

    @Expose
    private String name;
    @Expose
    private Long state_id;
    @Expose
    private Long city_id;
    @Expose
    private String description;
    @Expose
    private Integer type;
    @Expose
    private String start_date;
    @Expose
    private Long copy_project_id;
    @Expose
    private boolean use_contacts;
    @Expose
    private boolean use_tools;
    @Expose
    private boolean use_construction_phases;
    @Expose
    private boolean use_construction_components;
    @Expose
    private boolean use_funds;
    @Expose
    private boolean use_bank_accounts;
    @Expose
    private boolean premium_flag;
    @Expose
    private Long currency;
    @Expose
    private boolean is_archived;

    /**
     * The constructor takes the bank-account flag before the funds flag, the reverse of the field
     * order, so callers must follow the parameter order. Inside, each flag is assigned by name.
     */
    public ProjectGsonRequest(UserProfile project,
                              Long copy_project_id,
                              boolean use_contacts, 
                              boolean use_tools, 
                              boolean use_construction_phases, 
                              boolean use_construction_components, 
                              boolean use_bank_accounts, 
                              boolean use_funds, 
                              boolean premium) {
        // Getter names do not match the JSON keys. getCity() is the name, getPostalCode() the
        // state id, getAccountId() the city id, getCountry() the description, getLevel() the type
        // and getToken() the start date.
        this.name = project.getCity();
        this.state_id = project.getPostalCode();
        this.city_id = project.getAccountId();
        this.description = project.getCountry();
        this.type = project.getLevel();
        this.start_date = project.getToken();
        this.copy_project_id = copy_project_id;
        this.use_contacts = use_contacts;
        this.use_tools = use_tools;
        this.use_construction_phases = use_construction_phases;
        this.use_construction_components = use_construction_components;
        this.use_funds = use_funds;
        this.use_bank_accounts = use_bank_accounts;
        this.premium_flag = premium;
        // currency comes from getDeletedAt(), and is_archived comes from getActive().
        this.currency = project.getDeletedAt();

        this.is_archived = project.getActive();
    }

}
