/*
 * Parses one sync record into a ProjectSetting holding a project model, a list built with the
 * session's current project id and a second list, all from a SettingProjectGsonDownload read by
 * the shared Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.SettingProjectGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import app.data2.UserSession;

import context.ProjectSetting;

import org.json.JSONObject;

public class SettingProjectSync {

    private JSONObject data;
    private ProjectSetting objectSettingProject = new ProjectSetting();

    SettingProjectSync(JSONObject data) {
        this.data = data;
    }

    public ProjectSetting getObjectSettingProject() {
        return objectSettingProject;
    }

    protected boolean parseResponse() {
        try {
            SettingProjectGsonDownload gson = (SettingProjectGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), SettingProjectGsonDownload.class);
            objectSettingProject.setProjectModel(gson.toProjectModel());
            // The session project id is read at parse time, so the same record can give a
            // different list if the current project changes between parses.
            objectSettingProject.setProjectDarJaryanList(gson.buildProjectDarJaryanList(UserSession.getProjectId()));
            objectSettingProject.setTankhahDarList(gson.buildTankhahDarList());
            // If any step throws, the parts set before it stay on the ProjectSetting while false
            // is returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
