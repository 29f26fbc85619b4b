/*
 * Sends edited user profile fields to the server and, on success, replaces the session user with
 * the one returned. buildRequestBody passes the four constructor strings to EditUserGsonUpload.
 * onBeforeSend sets method code 1, the update-info URL and a request that carries the token.
 * isSuccessResponse converts the data object into a Building, marks it active and hands it to
 * UserSession.replaceUser.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Building;

import com.valvatec.safariar.valvatec.model.server.request_json.EditUserGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.UserGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserService extends SendDataHandeler {


    private String naam;
    private String naamKhanvadegi;
    private String naamSherkat;
    private String email;

    /**
     * Parameter order is naam, naamKhanvadegi, email, naamSherkat, which is also the order passed
     * to EditUserGsonUpload.
     */
    public EditUserService(String naam, String naamKhanvadegi, String email, String naamSherkat) {
        this.naam = naam;
        this.naamKhanvadegi = naamKhanvadegi;
        this.email = email;
        this.naamSherkat = naamSherkat;
    }

    @Override
    public JSONObject buildRequestBody() {

        EditUserGsonUpload editUserGsonUpload = new EditUserGsonUpload(
                naam,
                naamKhanvadegi,
                email,
                naamSherkat);

        JSONObject jsonObject = new JSONObject();

        // If the Gson output cannot be turned into a JSONObject, the error is printed and an empty
        // object is sent.
        try {

            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(editUserGsonUpload));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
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

        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/users/updateInfo");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);

    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {


        try {


            UserGsonDownload userGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), UserGsonDownload.class);

            Building user = userGsonDownload.toUserEntity();

            // The active flag is set here rather than taken from the reply, before the user
            // replaces the stored one.
            user.setActive(true);

            UserSession.replaceUser(user);

            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only when parsing, conversion or replaceUser threw.
        return false;
    }

    @Override
    public void onImageSaved() {

    }

}
