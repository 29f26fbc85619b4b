package com.valvatec.safariar.valvatec.model.server.response_json;

import json.JsonName;

/**
 * A project nested in other responses. state, city and project_status can be absent, and type is
 * boxed so it can be null. premium_state and is_archived are primitives.
 */
public class ProjectGsonResponse {
    @JsonName("name")
    private String naam;
    @JsonName("description")
    private String sharh;
    @JsonName("is_archived")
    private boolean isArchive;
    @JsonName("start_date")
    private String tarikhShoro;
    @JsonName("id")
    private Long serverId;
    @JsonName("type")
    private Integer type;
    @JsonName("currency")
    private UnitMoneyGsonResponse unitMoneyGsonResponse;
    @JsonName("state")
    private OstanGsonDownload ostanGsonDownload;
    @JsonName("city")
    private ShahrGsonDownload shahrGsonDownload;
    @JsonName("premium_state")
    private int premiumState;
    @JsonName("project_status")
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
