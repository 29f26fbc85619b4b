/*
 * Asks the server to send a reference link to a phone number, optionally with a country code,
 * using method code 0 and the token request type. The body is empty and any response counts as
 * success, so nothing is read back or stored.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONObject;

import model2.RecordHolder;

public class SendReferenceLinkService extends SendDataHandeler {

    private String shomareTelephone;
    /**
     * May be null; when set, its getAmount value is sent as the country code id.
     */
    private RecordHolder countryCodeEntity;

    public SendReferenceLinkService(String shomareTelephone, RecordHolder countryCodeEntity) {

        this.shomareTelephone = shomareTelephone;
        this.countryCodeEntity = countryCodeEntity;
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

        // The number is appended to the query string as given. Example: number 12345 and an entity
        // whose getAmount is 1 give phone_number=12345&country_code_id=1; with a null entity only
        // phone_number is sent.
        if (countryCodeEntity == null)
            setUrlSendToServer("https://api.example/api/v3/sendReferenceLink?phone_number=" + shomareTelephone);
        else
            setUrlSendToServer("https://api.example/api/v3/sendReferenceLink?phone_number=" + shomareTelephone + "&country_code_id=" + countryCodeEntity.getAmount());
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

            // Nothing inside the try can throw, so the method returns true for every response.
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
