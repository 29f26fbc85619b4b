/*
 * Converts one sync record's JSON into a UserProfile: the object is turned back into text, read by
 * the shared Gson into a ProjectUserGsonResponse, then converted with toProjectUserEntity.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_base;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

/**
 * Turns one ProjectUser sync record into a UserProfile; getProject() stays null until
 * parseProject() succeeds.
 */
public class ProjectSync {
    private JSONObject data;
    private UserProfile project;

    public ProjectSync(JSONObject data) {
        this.data = data;
    }

    public UserProfile getProject() {
        return project;
    }

   public boolean parseProject() {
        try {
            ProjectUserGsonResponse gson = (ProjectUserGsonResponse) GsonSingleton.getInstance().getGson().fromJson(data.toString(), ProjectUserGsonResponse.class);
            project = gson.toProjectUserEntity();
            // A null entity counts as failure, and so does any exception while parsing or
            // converting; both end in false, which SyncBase treats by putting the record in its
            // error list.
            if (project != null)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
