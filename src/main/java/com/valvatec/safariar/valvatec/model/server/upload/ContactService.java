/*
 * Stores, updates or deletes one contact on the server and mirrors the result in the local
 * ContactRepository. The action enum given at construction drives every step. onBeforeSend picks
 * the method code and URL, appending the contact id for update and delete. buildRequestBody sends
 * the contact with the codings and nerkhDastmozdDBS lists, except on delete. isSuccessResponse
 * either deletes the local contact or saves the server's version with its lists. After a
 * successful store or update, getContactDB returns the contact built from the reply, not the one
 * passed in.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Measurement;
import app.database.gen.Property;
import app.database.gen.QueryRecord;

import com.valvatec.safariar.valvatec.model.server.request_json.ContactGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.ContactGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ContactRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactService extends SendDataHandeler {


    private Property contactDB;
    private List<QueryRecord> nerkhDastmozdDBS;
    private List<Measurement> codings;
    private TypeActionServerEnum typeActionServerEnum;

    /**
     * The raw List parameters go into typed fields unchecked. Callers must pass Measurement
     * elements for codings and QueryRecord elements for nerkhDastmozdDBS.
     */
    public ContactService(Property contactDB, List codings, List nerkhDastmozdDBS, TypeActionServerEnum typeActionServerEnum) {
        this.contactDB = contactDB;
        this.codings = codings;
        this.nerkhDastmozdDBS = nerkhDastmozdDBS;
        this.typeActionServerEnum = typeActionServerEnum;
    }


    @Override
    public JSONObject buildRequestBody() {

        JSONObject formJson = new JSONObject();

        // A delete sends an empty JSON object, because the contact id already travels in the URL.
        if(typeActionServerEnum != TypeActionServerEnum.DELETE){

            ContactGsonUpload contactGsonUpload = new ContactGsonUpload(
                    contactDB,
                    codings,
                    nerkhDastmozdDBS);


            try {

                formJson = new JSONObject(
                        GsonSingleton.getInstance().getGson().toJson(contactGsonUpload));

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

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
        // An action other than these three sets neither method nor URL; only the request type
        // below is set.
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts");
        }else if(typeActionServerEnum == TypeActionServerEnum.DELETE){
            setMethodSendToServer(3);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts/" + contactDB.getId());
        }else if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts/" + contactDB.getId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            // On delete, the contact passed in is removed locally and the response body is not
            // read.
            if(typeActionServerEnum == TypeActionServerEnum.DELETE){

                ContactRepository.deleteContact(contactDB);

            }else {

                ContactGsonDownload contactGsonDownload =
                        GsonSingleton.getInstance().getGson().fromJson(
                                response.getJSONObject("data").toString(),
                                ContactGsonDownload.class);

                // Replaces the field, so getContactDB returns the server's copy from here on.
                contactDB = contactGsonDownload.toModel();

                // These locals shadow the fields, so the lists saved are the ones parsed from the
                // reply, not the ones that were sent.
                List<Measurement> codings = contactGsonDownload.toCodingModels();
                List<QueryRecord> nerkhDastmozdDBS = contactGsonDownload.toWageRateModels();

                ContactRepository.updateContact(contactDB, codings, nerkhDastmozdDBS);

            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }

    public Property getContactDB() {
        return contactDB;
    }
}
