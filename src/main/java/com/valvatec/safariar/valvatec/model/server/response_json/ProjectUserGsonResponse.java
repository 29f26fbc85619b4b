/*
 * Gson reads one project membership together with its nested project and user. toProjectUserEntity
 * flattens the membership, user and project details into a single UserProfile row. Project and
 * plan data land in profile setters whose names differ from their content, so this mapping defines
 * how those columns must be read elsewhere. Optional nested parts (state, city, project status and
 * price) are checked for null and leave their columns null or false. The project, the user, the
 * user's country code and the currency must be present.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.UserProfile;

import com.google.gson.annotations.SerializedName;

public class ProjectUserGsonResponse {
    @SerializedName("id")
    private Long serverId;
    @SerializedName("is_owner")
    private boolean isOwner;
    @SerializedName("expired_date")
    private String tarikhExpire;
    @SerializedName("added_date")
    private String tarikhAdd;
    @SerializedName("state")
    private int state;
    @SerializedName("project")
    private ProjectGsonResponse projectGsonResponse;
    @SerializedName("user")
    private UserGsonDownload userGsonDownload;

    public UserProfile toProjectUserEntity() {
        final UserProfile userProfile = new UserProfile();
        userProfile.setOwnerId(serverId);
        // The parent id is the project's server id and the group id is the user's id, which links
        // the row to both.
        userProfile.setParentId(projectGsonResponse.getServerId());
        userProfile.setGroupId(userGsonDownload.getId());
        userProfile.setName(userGsonDownload.getNaam());
        userProfile.setPhone(userGsonDownload.getShomare());
        // The country code's code string is stored in the nickname column, and the family-name
        // field in the email column.
        userProfile.setNickname(userGsonDownload.getCountryCodeGsonResponse().getCode());
        userProfile.setEmail(userGsonDownload.getNaamKhanevadegi());

        userProfile.setVerified(isOwner);
        userProfile.setAge(state);
        userProfile.setCity(projectGsonResponse.getName());
        userProfile.setCountry(projectGsonResponse.getSharh());
        userProfile.setScore(projectGsonResponse.getPremiumState());
        userProfile.setActive(projectGsonResponse.isArchive());
        // The currency id and name go into the deletedAt and note columns.
        userProfile.setDeletedAt(projectGsonResponse.getUnitMoney().getId());
        userProfile.setNote(projectGsonResponse.getUnitMoney().getNaam());

        // A missing "state" object sets street and postal code to null rather than leaving earlier
        // values.
        if (projectGsonResponse.getOstan() == null) {
            userProfile.setStreet(null);
            userProfile.setPostalCode(null);
        } else {
            userProfile.setStreet(projectGsonResponse.getOstan().getName());
            userProfile.setPostalCode(projectGsonResponse.getOstan().getId());
        }
        if (projectGsonResponse.getShahr() == null) {
            userProfile.setStatus(null);
            userProfile.setAccountId(null);
        } else {
            userProfile.setStatus(projectGsonResponse.getShahr().getNaam());
            userProfile.setAccountId(projectGsonResponse.getShahr().getId());
        }
        userProfile.setLevel(projectGsonResponse.getType());
        userProfile.setToken(projectGsonResponse.getTarikhShoro());
        // Without a project status, every plan column is cleared and locked is set to false.
        if (projectGsonResponse.getProjectStatus() == null) {
            userProfile.setLastSeen(null);
            userProfile.setSessionKey(null);
            userProfile.setIp(null);
            userProfile.setCreatedAt(null);
            userProfile.setTier(null);
            userProfile.setGrade(null);
            userProfile.setAvatar(null);
            userProfile.setLocked(false);
        } else {
            // getPriceId already yields null when there is no price, and the date getters give
            // empty strings for a missing date.
            userProfile.setLastSeen(projectGsonResponse.getProjectStatus().getPriceId());
            userProfile.setSessionKey(projectGsonResponse.getProjectStatus().getStartDateOnly());
            userProfile.setIp(projectGsonResponse.getProjectStatus().getEndDateOnly());
            userProfile.setCreatedAt(projectGsonResponse.getProjectStatus().getVolumeSize());
            userProfile.setTier(projectGsonResponse.getProjectStatus().getUserCount());
            // The title, parent title and gift flag each check the price on their own, so a status
            // without a price gives null, null and false.
            userProfile.setGrade((projectGsonResponse.getProjectStatus().getPrice() != null) ? projectGsonResponse.getProjectStatus().getPrice().getTitle() : null);
            userProfile.setAvatar((projectGsonResponse.getProjectStatus().getPrice() != null) ? projectGsonResponse.getProjectStatus().getPrice().getTitleParent() : null);
            userProfile.setLocked((projectGsonResponse.getProjectStatus().getPrice() != null) ? projectGsonResponse.getProjectStatus().getPrice().isGift() : false);
        }
        return userProfile;
    }
}
