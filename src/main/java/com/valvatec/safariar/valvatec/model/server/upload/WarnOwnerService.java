/*
 * Triggers an owner warning for the project id given to the constructor. onBeforeSend builds the
 * project's warnOwner URL with method code 0 and token authentication. The body is always an empty
 * JSON object, and any response counts as success, so nothing is parsed or stored.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONObject;

public class WarnOwnerService extends SendDataHandeler {


    private Long projectid;

    public WarnOwnerService(Long projectid) {
        this.projectid = projectid;

    }

    @Override
    public JSONObject buildRequestBody() {
        return new JSONObject();
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public void onBeforeSend() {

        setUrlSendToServer("https://backend.example/api/v3/projects/" + projectid + "/warnOwner");
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);

    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        return true;
    }

    @Override
    public void onImageSaved() {

    }
}
