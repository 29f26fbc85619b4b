/*
 * Checks a phone number with the server, optionally with a country code id, and keeps the user and
 * token from the reply. onBeforeSend puts both values in the query string, and buildRequestBody
 * always returns an empty JSON object. isSuccessResponse fills user and token, which the two
 * getters return afterwards; both are null before a reply is handled.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Building;

import com.valvatec.safariar.valvatec.model.server.response_json.UserGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONObject;

import model2.RecordHolder;

public class CheckPhoneNumberService extends SendDataHandeler {


    private String shomare;
    private Building user;
    private String token;
    private RecordHolder countryCodeEntity;

    public CheckPhoneNumberService(String shomare, RecordHolder countryCodeEntity) {
        this.shomare = shomare;
        this.countryCodeEntity = countryCodeEntity;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject formJson = new JSONObject();

        return formJson;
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
        // Without a country record only phone_number is sent. Otherwise that record's getAmount
        // value is appended as country_code_id.
        if(countryCodeEntity == null) {
            setUrlSendToServer("https://backend.example/api/v3/checkPhoneNumber?phone_number=" + shomare);
        }else {
            setUrlSendToServer("https://backend.example/api/v3/checkPhoneNumber?phone_number=" + shomare + "&country_code_id=" + countryCodeEntity.getAmount());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            UserGsonDownload user;

            // A failing user parse, including a missing data object, is caught here. The reply
            // then still counts as a success, with user set to null, as long as a token is
            // present.
            try {

                user = GsonSingleton.getInstance().getGson().fromJson(
                        response.getJSONObject("data").toString(),
                        UserGsonDownload.class);
                this.user = user.toUserEntity();

            }catch (Exception e) {
                this.user = null;
                e.printStackTrace();
            }

            // A missing token throws to the outer catch and returns false, even if user was
            // already set above.
            token = response.getString("token");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }

    public String getToken() {
        return token;
    }

    public Building getUser() {
        return user;
    }
}
