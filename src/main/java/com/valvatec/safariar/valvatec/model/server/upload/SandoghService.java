/*
 * Creates, updates or deletes a fund record (ItemRecord) under the current project's funds path
 * and mirrors the result into local storage through FundHelper. The action chosen at construction
 * picks the method code and URL, whether a body is serialized, and whether the reply is saved or
 * the local record deleted. When a saved fund comes back enabled, the code disables every other
 * fund returned by getDefaultFunds and unflags every bank account returned by
 * getDefaultBankAccounts, saving each change.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.request_json.SandoghGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.SandoghGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.BankAccountHelper;
import app.data2.FundHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SandoghService extends SendDataHandeler {

    /**
     * Replaced by the server's version after a successful store or update; read it back through
     * getSandogh.
     */
    private ItemRecord sandogh;
    private TypeActionServerEnum typeActionServerEnum;

    public SandoghService(ItemRecord sandogh, TypeActionServerEnum typeActionServerEnum) {
        this.sandogh = sandogh;
        this.typeActionServerEnum = typeActionServerEnum;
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

        // DELETE and UPDATE append the record's getOwnerId, so it must be set for them. The same
        // owner id is later used to tell this fund apart from the others.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(1);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/funds");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(3);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/funds/" + sandogh.getOwnerId());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/funds/" + sandogh.getOwnerId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject data = new JSONObject();
        // DELETE sends an empty object; other actions also fall back to it if re-parsing the Gson
        // output fails.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {

            SandoghGsonUpload sandoghGson = new SandoghGsonUpload(sandogh);

            try {
                data = new JSONObject(GsonSingleton.getInstance().getGson().toJson(sandoghGson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;

    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                SandoghGsonDownload temp = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), SandoghGsonDownload.class);

                // The field is replaced before the checks below, so the enabled flag and owner id
                // come from the server's reply, not from the request.
                sandogh = temp.toBoxEntity();

                FundHelper.updateFund(sandogh);

                //فقط صندوق انتخابی باید  پیش فرض باید
                if (sandogh.getEnabled()) {
                    MyApplication.getApiClient().getDatabase();

                    // Both lists are read after updateFund, so the fund list can include this
                    // fund; the owner id check below skips it.
                    List<ItemRecord> listSandogh = FundHelper.getDefaultFunds(UserSession.getProjectId());

                    List<ReferenceBundle> listBank = BankAccountHelper.getDefaultBankAccounts(UserSession.getProjectId());

                    for (ItemRecord fundEntity : listSandogh) {
                        // Owner ids are compared with equals, so they match by value; each other
                        // fund is disabled and saved one at a time.
                        if (!fundEntity.getOwnerId().equals(sandogh.getOwnerId())) {
                            fundEntity.setEnabled(false);
                            FundHelper.updateFund(fundEntity);
                        }
                    }

                    // Every default bank account is unflagged; no account is exempt.
                    for (ReferenceBundle bankAccountEntity : listBank) {
                        bankAccountEntity.setFlagged(false);
                        BankAccountHelper.saveBankAccount(bankAccountEntity);
                    }
                }
                result = true;
            } else {
                // The local delete uses the record passed at construction; the response body is
                // not read.
                FundHelper.deleteFund(sandogh);

                result = true;
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onImageSaved() {

    }

    public ItemRecord getSandogh() {
        return sandogh;
    }
}
