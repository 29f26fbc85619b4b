/*
 * Fetches the file link list of the current project with the REQUEST_WITH_TOKEN mode. getUrl puts
 * UserSession.getProjectId() into the path, and processData decodes each array element into
 * LinkeFileGsonDownload through the shared Gson instance and converts it with toLinkeFileModel
 * into LinkDownloadEntity objects.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFileDownload extends GetDataHandeler {

    /**
     * Only processData fills this list, and it accumulates across calls because nothing clears it.
     */
    private List<LinkDownloadEntity> linkDownloadEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        // The project id is read each time the URL is built, so it must be set beforehand; Java
        // string concatenation turns a null id into the text "null".
        return "https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/files";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                // An element that fails to decode stops the loop with false, leaving the earlier
                // links in the list.
                LinkeFileGsonDownload linkeFileGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), LinkeFileGsonDownload.class);
                linkDownloadEntities.add(linkeFileGsonDownload.toLinkeFileModel());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the live list without copying, raw-typed, so elements need a cast to
     * LinkDownloadEntity.
     */
    public List getLinkDownloadEntities() {
        return linkDownloadEntities;
    }
}
