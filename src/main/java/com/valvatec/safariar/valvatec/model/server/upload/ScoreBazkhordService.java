/*
 * Sends a new score for one feedback entry and replaces the held entity with the server's updated
 * copy. onBeforeSend targets the entry's score path with method code 1, and buildRequestBody wraps
 * newScore in a score field. isSuccessResponse parses the data object into the entity that
 * getBazkhordEntity returns.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.BazkhordGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.BazkhordEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreBazkhordService extends SendDataHandeler {

    private BazkhordEntity bazkhordEntity;
    /**
     * Sent as given; this class makes no range check, so any int, including 0 or a negative,
     * reaches the server.
     */
    private int newScore;

    public ScoreBazkhordService(BazkhordEntity bazkhordEntity, int newScore) {

        this.bazkhordEntity = bazkhordEntity;
        this.newScore = newScore;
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
        setUrlSendToServer("https://api.example/api/v3/feedback/" + bazkhordEntity.getId() + "/score");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public JSONObject buildRequestBody() {

        JSONObject data = new JSONObject();

        try {
            // For example, newScore 4 produces the body {"score":4}; on a JSONException the empty
            // object is sent.
            data.put("score", newScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return data;
    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {

            // If the data object is missing or the mapping fails, the method returns false and
            // keeps the entity passed in.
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

    public BazkhordEntity getBazkhordEntity() {
        return bazkhordEntity;
    }
}
