/*
 * Asks the server to send an SMS invite for the current project, identified by a token in the URL
 * path. The request uses method code 0, an empty body and the token request type, and every
 * response counts as success.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import java.util.List;

import org.json.JSONObject;

public class SendSMSInviteService extends SendDataHandeler {

    /**
     * Appended as the last path segment. The project segment comes from UserSession.getProjectId
     * at the moment onBeforeSend runs.
     */
    private String token;

    public SendSMSInviteService(String token) {

        this.token = token;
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
        setMethodSendToServer(0);
        setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId()+"/sendSms/"+token );
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public JSONObject buildRequestBody() {
        JSONObject data = new JSONObject();


        return data;
    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {

            // The response is never inspected, so the result is true whatever the server returns.
            result = true;

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onImageSaved() {

    }

}
