/*
 * Downloads the premium payment transactions of the current project with the REQUEST_WITH_TOKEN
 * mode. getUrl places UserSession.getProjectId() in the path, and processData decodes each data
 * element into HistoryTransactionGsonResponse with the shared Gson instance, converts it through
 * toTransactionModel and collects PaymentPremiumLogEntity objects for getLogPaymentPremiums.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.HistoryTransactionGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import payment.PaymentPremiumLogEntity;

import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHistoryPaymentPremium extends GetDataHandeler {

    /**
     * Only processData appends here and nothing clears it, so repeated downloads stack their
     * entries.
     */
    private List<PaymentPremiumLogEntity> logPaymentPremiums = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        // The project id is read at call time and is not cached, so a project change before the
        // URL is built changes the endpoint.
        return "https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/premium/transactions";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                // Server order is preserved because each converted transaction is appended in
                // array order.
                HistoryTransactionGsonResponse historyTransactionGsonResponse = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), HistoryTransactionGsonResponse.class);
                logPaymentPremiums.add(historyTransactionGsonResponse.toTransactionModel());

            }
            return true;
        } catch (Exception e) {
            // A failing element returns false, but the transactions before it stay in the list.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the live list without copying it.
     */
    public List getLogPaymentPremiums() {
        return logPaymentPremiums;
    }
}
