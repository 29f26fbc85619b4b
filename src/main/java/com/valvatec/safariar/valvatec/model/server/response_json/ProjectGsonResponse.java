/*
 * Gson reads a project with its name, description, archive flag, start date, type and premium
 * state, plus the nested "currency", "state", "city" and "project_status" objects. The class does
 * no conversion of its own. ProjectUserGsonResponse reads it through these getters when it builds
 * a UserProfile.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class ProjectGsonResponse {
    @SerializedName("name")
    private String naam;
    @SerializedName("description")
    private String sharh;
    @SerializedName("is_archived")
    private boolean isArchive;
    @SerializedName("start_date")
    private String tarikhShoro;
    @SerializedName("id")
    private Long serverId;
    /**
     * Boxed, so a missing "type" stays null instead of 0; premiumState is a primitive int and
     * defaults to 0.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("currency")
    private UnitMoneyGsonResponse unitMoneyGsonResponse;
    /**
     * The "state", "city" and "project_status" objects may be absent, so callers check the
     * matching getters for null.
     */
    @SerializedName("state")
    private OstanGsonDownload ostanGsonDownload;
    @SerializedName("city")
    private ShahrGsonDownload shahrGsonDownload;
    @SerializedName("premium_state")
    private int premiumState;
    @SerializedName("project_status")
    private ProjectStatusGsonResponse projectStatusGsonResponse;

    public String getName() {
        return naam;
    }

    public OstanGsonDownload getOstan() {
        return ostanGsonDownload;
    }

    public int getPremiumState() {
        return premiumState;
    }

    public ProjectStatusGsonResponse getProjectStatus() {
        return projectStatusGsonResponse;
    }

    public Long getServerId() {
        return serverId;
    }

    public ShahrGsonDownload getShahr() {
        return shahrGsonDownload;
    }

    public String getSharh() {
        return sharh;
    }

    public String getTarikhShoro() {
        return tarikhShoro;
    }

    public Integer getType() {
        return type;
    }

    public UnitMoneyGsonResponse getUnitMoney() {
        return unitMoneyGsonResponse;
    }

    public boolean isArchive() {
        return isArchive;
    }
}
