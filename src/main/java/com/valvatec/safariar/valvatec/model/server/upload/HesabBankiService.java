/*
 * Creates, updates or deletes a project bank account on the server, then mirrors the result in
 * local storage. The TypeActionServerEnum chosen at construction drives every step. It decides
 * whether a body is sent, which method code and URL onBeforeSend sets, and whether
 * isSuccessResponse saves or deletes the local row. When a saved account comes back flagged, the
 * local defaults are rearranged so that it is the only flagged account and every default fund is
 * disabled.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.request_json.HesabBankiGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.HesabBankiGsonDownload;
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

public class HesabBankiService extends SendDataHandeler {

    /**
     * Holds the caller's account before sending and the server's version after a successful store
     * or update; getHesabBanki returns whichever is current.
     */
    private ReferenceBundle hesabBanki;
    private TypeActionServerEnum typeActionServerEnum;

    public HesabBankiService(ReferenceBundle hesabBanki, TypeActionServerEnum typeActionServerEnum) {
        this.hesabBanki = hesabBanki;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // DELETE sends an empty object, because the account is identified only by getFirstRef in
        // the URL.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
            HesabBankiGsonUpload model = new HesabBankiGsonUpload(hesabBanki);
            try {
                // A failed reparse falls back to the empty object created above.
                jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(model));
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
        // STORE posts to the collection path with code 1, DELETE uses code 3 and UPDATE uses code
        // 2 on the item path; any other action leaves method and URL as they were and only sets
        // the token mode.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(1);
            setUrlSendToServer("https://server.example/api/v3/projects/" + UserSession.getProjectId() + "/bankAccounts");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(3);
            setUrlSendToServer("https://server.example/api/v3/projects/" + UserSession.getProjectId() + "/bankAccounts/" + hesabBanki.getFirstRef());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://server.example/api/v3/projects/" + UserSession.getProjectId() + "/bankAccounts/" + hesabBanki.getFirstRef());
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                // For store and update, the data object from the response replaces hesabBanki, so
                // any values the server assigns are what gets saved locally.
                HesabBankiGsonDownload hesabBankiGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), HesabBankiGsonDownload.class);
                hesabBanki = hesabBankiGsonDownload.toHesabBankiModel();
                BankAccountHelper.saveBankAccount(hesabBanki);
                // The flag on the returned account triggers the cleanup below; an unflagged result
                // is only saved.
                if (hesabBanki.isFlagged()) {
                    // resetPrototypes runs before the local lists are read and changed.
                    MyApplication.getApiClient().resetPrototypes();
                    List<ItemRecord> defaultFunds = FundHelper.getDefaultFunds(UserSession.getProjectId());
                    List<ReferenceBundle> referenceBundles = BankAccountHelper.getDefaultBankAccounts(UserSession.getProjectId());

                    // Every default fund of the current project is disabled and written back one
                    // by one.
                    for (ItemRecord model : defaultFunds) {
                        model.setEnabled(false);
                        FundHelper.updateFund(model);
                    }

                    for (ReferenceBundle model : referenceBundles) {
                        // Comparison is by getFirstRef, so the account just saved keeps its flag
                        // and every other default account loses it; with accounts A and B flagged
                        // and A returned, only B is unflagged.
                        if (!model.getFirstRef().equals(hesabBanki.getFirstRef())) {
                            model.setFlagged(false);
                            BankAccountHelper.saveBankAccount(model);
                        }
                    }
                }
            }else {
                // Delete removes the caller's local account without reading the response body.
                BankAccountHelper.deleteBankAccount(hesabBanki);
            }
            return true;
        } catch (Exception exc) {
            // Any failure, including one part way through the default cleanup, returns false;
            // local changes already made before the exception are not undone.
            exc.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }

    public ReferenceBundle getHesabBanki() {
        return hesabBanki;
    }
}
