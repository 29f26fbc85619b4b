/*
 * Sends a list of Member records as a status-change batch for the session's current project and
 * stores the payment data the server returns. buildRequestBody wraps the list in a
 * VaziatCheckhaGsonUpload. onBeforeSend targets the project's cheque-status path with method code
 * 1 and token authentication. isSuccessResponse walks the reply's "data" array, turns each element
 * into a PardakhtGsonDownload and saves its derived entities as one bundle through
 * PaymentRepository.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Member;

import com.valvatec.safariar.valvatec.model.server.request_json.VaziatCheckhaGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.PardakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.PaymentRepository;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaziatCheckService extends SendDataHandeler {

    private List<Member> checks;

    public VaziatCheckService(List<Member> checks) {
        this.checks = checks;
    }

    @Override
    public JSONObject buildRequestBody() {
        
        JSONObject json = new JSONObject();

        VaziatCheckhaGsonUpload vaziatCheckhaGsonUpload = new VaziatCheckhaGsonUpload(checks);

        try {
            // On a re-parse error the exception is printed and an empty JSON object is sent.
            json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(vaziatCheckhaGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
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
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() +"/changeChequeStatus");

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try{

            JSONArray array = response.getJSONArray("data");

            // An empty array saves nothing and still returns true. If element i fails to parse or
            // save, the elements before it stay stored and the method returns false.
            for (int i = 0; i < array.length(); i++) {

                PardakhtGsonDownload pardakhtGsonDownload = GsonSingleton.getInstance().getGson().
                        fromJson(array.getJSONObject(i).toString(),PardakhtGsonDownload.class);

                // The last argument is always a fresh empty list, so the response supplies no
                // entries of that kind.
                PaymentRepository.savePaymentBundle(
                        pardakhtGsonDownload.toPaymentEntity(),
                        pardakhtGsonDownload.toCheckEntity(),
                        pardakhtGsonDownload.toTurnoverEntities(),
                        pardakhtGsonDownload.toToolEntities(),
                        pardakhtGsonDownload.toImageEntities(),
                        new ArrayList<>()

                );
            }

            return true;

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }
}
