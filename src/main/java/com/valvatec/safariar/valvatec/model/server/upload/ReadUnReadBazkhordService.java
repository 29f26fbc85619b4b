/*
 * Marks one feedback entry as read on the server and replaces the held entity with the server's
 * updated copy. onBeforeSend builds the URL from the entity's id and buildRequestBody sends an
 * empty object. isSuccessResponse parses the data object into a BazkhordEntity, which
 * getBazkhordEntity then returns; nothing is written to local storage here.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.BazkhordGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.BazkhordEntity;

import java.util.List;

import org.json.JSONObject;

public class ReadUnReadBazkhordService extends SendDataHandeler {

    private BazkhordEntity bazkhordEntity;

    public ReadUnReadBazkhordService(BazkhordEntity bazkhordEntity) {

        this.bazkhordEntity = bazkhordEntity;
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
        setUrlSendToServer("https://api.example/api/v3/feedback/" + bazkhordEntity.getId() + "/read");
        setMethodSendToServer(0);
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


            // If the data object is missing or the Gson mapping fails, the catch returns false and
            // the original entity stays in place.
            BazkhordGsonDownload temp = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), BazkhordGsonDownload.class);
            bazkhordEntity = temp.toModel();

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

    /**
     * Returns the server's version only after a successful response; before that, or after a
     * failure, it returns the entity passed in.
     */
    public BazkhordEntity getBazkhordEntity() {
        return bazkhordEntity;
    }
}
