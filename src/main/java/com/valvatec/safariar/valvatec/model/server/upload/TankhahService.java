/*
 * Creates, updates or deletes a Schedule record on the server and mirrors the result in local
 * storage; the TypeActionServerEnum given to the constructor fixes which action runs. onBeforeSend
 * picks the method code and URL for that action. buildRequestBody sends the Schedule with its
 * AddTankhahData and DaryaftItem selections, except on DELETE. isSuccessResponse either saves the
 * server's returned record with the original selections or deletes the local one. The tankhah
 * field is shared by all three steps and is replaced after a successful store or update, which
 * getTankhah then exposes.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.model.server.request_json.TankhahGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.TankhahGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahData;
import com.valvatec.safariar.valvatec.tankhah.add.DaryaftItem;

import app.data2.TankhahRepository;
import app.data2.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TankhahService extends SendDataHandeler {


    private TypeActionServerEnum typeActionServerEnum;
    private Schedule tankhah;
    private List<AddTankhahData> selectPardakht;
    private List<DaryaftItem> selectDaryaft;

    public TankhahService(Schedule tankhah, List selectPardakht,
                          List selectDaryaft, TypeActionServerEnum typeActionServerEnum) {

        this.tankhah = tankhah;
        this.selectPardakht = selectPardakht;
        this.selectDaryaft = selectDaryaft;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject json = new JSONObject();

        // DELETE sends no payload, so an empty JSON object is returned for it.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE){

            TankhahGsonUpload tankhahGsonUpload =  new TankhahGsonUpload(
                    tankhah, selectPardakht, selectDaryaft);

            try {
                json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(tankhahGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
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

        // STORE uses method code 1 on the collection path. DELETE (code 3) and UPDATE (code 2)
        // address the single record by getStartId, so tankhah must be non-null for them. Any other
        // action leaves method and URL unset here.
        if (typeActionServerEnum == TypeActionServerEnum.STORE){

            setMethodSendToServer(1);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() +"/imprests");

        }else if (typeActionServerEnum == TypeActionServerEnum.DELETE){

            setMethodSendToServer(3);
            setUrlSendToServer("https://backend.example/api/v3/projects/"+UserSession.getProjectId()+"/imprests/"+ tankhah.getStartId());

        }else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/imprests/" + tankhah.getStartId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try{
            if (typeActionServerEnum != TypeActionServerEnum.DELETE){

                TankhahGsonDownload tankhahGsonDownload= GsonSingleton.getInstance().getGson().
                        fromJson(response.getJSONObject("data").toString(),TankhahGsonDownload.class);

               tankhah = tankhahGsonDownload.toTankhahEntity();

                // The selections saved are the ones passed to the constructor; only the Schedule
                // itself comes from the response.
                TankhahRepository.saveTankhah(tankhah, selectPardakht, selectDaryaft);

            }else {
                TankhahRepository.deleteTankhah(this.tankhah);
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

    /**
     * Returns the server's version of the record after a successful STORE or UPDATE, otherwise the
     * instance given to the constructor.
     */
    public Schedule getTankhah() {
        return tankhah;
    }
}
